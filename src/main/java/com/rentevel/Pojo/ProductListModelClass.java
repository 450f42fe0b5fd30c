/*
 * Mutable holder for one product entry, with every value kept as a String and never parsed or
 * checked here. The wishlist screen sets only name, id, price, sprice and image. The quantity,
 * attribute and cart-position fields, the two lists and the selection int are carried for other
 * screens. equals and hashCode are not overridden, so list lookups such as indexOf match an
 * instance only by reference.
 */
package com.rentevel.Pojo;

import java.util.ArrayList;

public class ProductListModelClass {


    /**
     * String fields stay null until their setter is called. Readers of the fields the wishlist
     * never sets get null back.
     */
    private String name;
    private String id;
    private String price;
    private String sprice;
    private String image;
    private String qty;
    private String qtyOnOff;
    private String qtyOldValue;
    private String attrOnOff;
    private String attributes;
    private String attributesPrice;
    private String attributesImages;
    private String cartItemPosition;

    /**
     * Both lists start out empty rather than null, so a caller can iterate or add before any
     * setter runs.
     */
    private ArrayList<ProductListAttributesClass> productListAttributesClasses = new ArrayList<>();
    private ArrayList<LocalAttributeModelClass> localAttributeModelClasses = new ArrayList<>();

    /**
     * An int field, so it reads 0 until it is set.
     */
    private int localSeclected;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSprice() {
        return sprice;
    }

    public void setSprice(String sprice) {
        this.sprice = sprice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getAttrOnOff() {
        return attrOnOff;
    }

    public void setAttrOnOff(String attrOnOff) {
        this.attrOnOff = attrOnOff;
    }

    public String getAttributes() {
        return attributes;
    }

    public void setAttributes(String attributes) {
        this.attributes = attributes;
    }

    public String getAttributesPrice() {
        return attributesPrice;
    }

    public void setAttributesPrice(String attributesPrice) {
        this.attributesPrice = attributesPrice;
    }

    public String getAttributesImages() {
        return attributesImages;
    }

    public void setAttributesImages(String attributesImages) {
        this.attributesImages = attributesImages;
    }

    public ArrayList<LocalAttributeModelClass> getLocalAttributeModelClasses() {
        return localAttributeModelClasses;
    }

    public void setLocalAttributeModelClasses(ArrayList<LocalAttributeModelClass> localAttributeModelClasses) {
        // The passed list itself is stored, not a copy. Later changes to the caller's list show up
        // here, and a null argument replaces the empty default.
        this.localAttributeModelClasses = localAttributeModelClasses;
    }

    public int getLocalSeclected() {
        return localSeclected;
    }

    public void setLocalSeclected(int localSeclected) {
        this.localSeclected = localSeclected;
    }

    public String getQtyOnOff() {
        return qtyOnOff;
    }

    public void setQtyOnOff(String qtyOnOff) {
        this.qtyOnOff = qtyOnOff;
    }

    public String getQtyOldValue() {
        return qtyOldValue;
    }

    public void setQtyOldValue(String qtyOldValue) {
        this.qtyOldValue = qtyOldValue;
    }

    public ArrayList<ProductListAttributesClass> getProductListAttributesClasses() {
        return productListAttributesClasses;
    }

    public void setProductListAttributesClasses(ArrayList<ProductListAttributesClass> productListAttributesClasses) {
        // As with the other list, this keeps the caller's reference, and passing null removes the
        // empty default.
        this.productListAttributesClasses = productListAttributesClasses;
    }

    public String getCartItemPosition() {
        return cartItemPosition;
    }

    public void setCartItemPosition(String cartItemPosition) {
        this.cartItemPosition = cartItemPosition;
    }
}
