#!/usr/bin/env bash
# The app's start: starts the server stand-in, then runs the app from MainActivity under
# Robolectric (stubs/launcher/Launcher.java) and prints its screens.
# Usage: bash stubs/start.sh [subject code] [control code]
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server.sh start
mvn -q -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dcodes="$*"
