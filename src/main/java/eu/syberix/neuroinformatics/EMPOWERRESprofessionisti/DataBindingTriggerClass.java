package eu.syberix.neuroinformatics.EMPOWERRESprofessionisti;

/**
 * Empty marker class for the data binding setup.
 */
public class DataBindingTriggerClass {
}
