/*
 * Pairs a property id with the PRODUCT_ATTRIBUTE chosen for it.
 */
package brarilia.protocol;

import java.io.Serializable;

//已选的商品属性值
public class PRODUCT_SELECT_ATTACHMENT implements Serializable
{
    public String propertiesId;
    public PRODUCT_ATTRIBUTE attribute;
}
