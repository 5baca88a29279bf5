/*
 * Declares an empty class with no fields or methods.
 */
package net.cytetor.omenbound.food;

public class ModFoodProperties {

}
