/*
 * Holds one public integer constant, _all, whose value is zero.
 */
package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

public class BR {
    public static final int _all = 0;
}
