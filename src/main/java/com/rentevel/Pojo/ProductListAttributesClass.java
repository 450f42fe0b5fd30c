/*
 * Declares no fields or methods, so instances hold no data.
 */
package com.rentevel.Pojo;

public class ProductListAttributesClass {
}
