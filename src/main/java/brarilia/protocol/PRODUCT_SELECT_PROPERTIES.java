/*
 * Pairs a property id with a chosen attribute id; it does not implement Serializable.
 */
package brarilia.protocol;

//已选的商品属性
public class PRODUCT_SELECT_PROPERTIES
{
    public String propertiesId;
    public String attrsId;
}
