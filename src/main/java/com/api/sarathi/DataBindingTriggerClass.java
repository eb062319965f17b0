/*
 * Declares an empty public class with no fields or methods.
 */
package com.api.sarathi;

public class DataBindingTriggerClass {
}
