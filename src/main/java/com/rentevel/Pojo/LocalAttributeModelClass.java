/*
 * An empty class with no fields or methods of its own.
 */
package com.rentevel.Pojo;

public class LocalAttributeModelClass {
}
