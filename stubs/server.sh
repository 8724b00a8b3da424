#!/usr/bin/env bash
# Starts (default) or stops the stand-in for the study's server, stubs/Server.java, on
# 127.0.0.1:443. The first start makes its self-signed certificate and the app's trust store
# in stubs/run/ (never committed). Received forms go to stubs/run/ricevuti.txt.
set -euo pipefail
cd "$(dirname "$0")"
PASS=changeit
case "${1:-start}" in
start)
    if [ -f run/server.pid ] && kill -0 "$(cat run/server.pid)" 2>/dev/null; then exit 0; fi
    mkdir -p run
    if [ ! -f run/truststore.p12 ]; then
        san=$(awk '!/^#/{for (i = 2; i <= NF; i++) printf "%sdns:%s", (n++ ? "," : ""), $i}' hosts)
        keytool -genkeypair -alias server -keyalg RSA -keysize 2048 -validity 3650 -dname CN=server.example \
            -ext "SAN=$san,ip:127.0.0.1" -keystore run/server.p12 -storetype PKCS12 -storepass $PASS >/dev/null 2>&1
        keytool -exportcert -rfc -alias server -keystore run/server.p12 -storepass $PASS -file run/server.crt >/dev/null 2>&1
        keytool -importcert -noprompt -alias server -file run/server.crt -keystore run/truststore.p12 \
            -storetype PKCS12 -storepass $PASS >/dev/null 2>&1
    fi
    nohup java Server.java professionisti.txt run/ricevuti.txt run/server.p12 $PASS > run/server.log 2>&1 &
    echo $! > run/server.pid
    for _ in $(seq 1 60); do
        if grep -q listening run/server.log; then exit 0; fi
        kill -0 "$(cat run/server.pid)" 2>/dev/null || break
        sleep 0.5
    done
    cat run/server.log >&2
    echo "the server stand-in did not start" >&2
    exit 1
    ;;
stop)
    if [ -f run/server.pid ]; then
        kill "$(cat run/server.pid)" 2>/dev/null || true
        rm -f run/server.pid
    fi
    ;;
esac
