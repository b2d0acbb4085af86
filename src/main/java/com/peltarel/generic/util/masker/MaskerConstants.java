/*
 * Holds the masking symbol and the address and birthday marker strings that PDPMaskerUtil searches
 * for. Most values are looked up by key through Messages when the class is first initialised,
 * while the slash and the @ are fixed literals.
 */
package com.peltarel.generic.util.masker;

/***
 * 常數集合
 */
public final class MaskerConstants {
    
    private MaskerConstants() {
        
    }
    
    
    /** 預設遮蔽符號*/
    public static final String DEFAULT_SYMBOL = Messages.getString("MaskerConstants.DEFAULT_SYMBOL");
    
    /** 地址處理之路字串*/
    public static final String ADDR_ROAD = Messages.getString("MaskerConstants.ADDR_ROAD");
    /** 地址處理之街字串*/
    public static final String ADDR_STREET = Messages.getString("MaskerConstants.ADDR_STREET");
    
    /**
     * Third address marker, tried by maskAddr only when neither the road nor the street marker is
     * found past index 0.
     */
    public static final String ADDR_BOULEVARD = Messages.getString("MaskerConstants.ADDR_BOULEVARD");
    
    /** 生日處理之T 字串*/
    public static final String BIRTHDAY_T = Messages.getString("MaskerConstants.BIRTHDAY_T");
    /** 生日處理之年字串 */
    public static final String BIRTHDAY_YEAR =  Messages.getString("MaskerConstants.BIRTHDAY_YEAR");
    /** 生日處理之月字串 */
    public static final String BIRTHDAY_MONTH = Messages.getString("MaskerConstants.BIRTHDAY_MONTH");
    /** 生日處理之日字串 */
    public static final String BIRTHDAY_DAY =  Messages.getString("MaskerConstants.BIRTHDAY_DAY");
    
    /** 斜線符號*/
    public static final String SYMBOL_SLASH = "/"; //$NON-NLS-1$
    
    /** 電子郵件處理之Monkey*/
    public static final String SYMBOL_AT = "@"; //$NON-NLS-1$
    
}
