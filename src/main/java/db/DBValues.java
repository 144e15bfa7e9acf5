/*
 * Holds the database file name, both table names and every column name that DBTools uses to build
 * ContentValues and read cursors. MyOpenHelper writes the same names literally into its CREATE
 * statements and its upgrade step. Renaming a constant here without changing that SQL makes
 * inserts and reads refer to columns the table does not have.
 */
package db;

/**
 * 数据库和表的名字 以及 表头
 */

public class DBValues {

    /**
     * Changing this name makes the helper open a different, new file, so rows stored under the old
     * name are no longer seen.
     */
    public final static String DB_NAME = "myDBpractice3.db";
    /**
     * Names the house listing table, which MyOpenHelper creates as houseInfo.
     */
    public final static String INUSER_TABLE_NAME = "houseInfo";
    public final static String USERINFO_TABLE_NAME = "userInfo";

    /** 表头*/

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_HOUSE_TITLE = "title";
    public static final String COLUMN_HOUSE_FEATURE = "feature";
    public static final String COLUMN_HOUSE_LOCATION = "location";
    public static final String COLUMN_HOUSE_TRANSPORTATION = "transportation";
    /**
     * The constant name says image, but the column is filepaths and holds whatever getFilepaths
     * returns.
     */
    public static final String COLUMN_HOUSE_IMAGE = "filepaths";

    public static final String COLUMN_HOUSE_COUNTRY_ID = "countryId";
    public static final String COLUMN_HOUSE_PROVINCE_ID = "provinceId";
    public static final String COLUMN_HOUSE_CITY_ID = "cityId";
    public static final String COLUMN_HOUSE_ADDRESS = "address";
    public static final String COLUMN_HOUSE_RENT_TYPR_ID = "rentTypeId";
    public static final String COLUMN_HOUSE_TYPE_ID = "houseType";
    public static final String COLUMN_HOUSE_BEDROOM_NUM = "bedroomNum";
    public static final String COLUMN_HOUSE_PARLOUR_NUM = "parlourNum";
    public static final String COLUMN_HOUSE_BATHROOM_NUM = "bathroomNum";
    public static final String COLUMN_HOUSE_PART_NUM = "partNum";
    /**
     * The column is INTEGER in the table, yet DBTools reads it back as text.
     */
    public static final String COLUMN_HOUSE_RENT_MONEY = "rentMoney";
    public static final String COLUMN_HOUSE_PRICE_TYPE = "priceType";
    public static final String COLUMN_HOUSE_RENT_START = "rentStart";

    public static final String COLUMN_HOUSE_SCHOOL = "school";
    public static final String COLUMN_HOUSE_CONTACTS = "contacts";
    public static final String COLUMN_HOUSE_MOBILE = "mobile";
    public static final String COLUMN_HOUSE_WECHAT = "wechat";
    public static final String COLUMN_HOUSE_EMAIL = "email";
    public static final String COLUMN_HOUSE_FACILTY = "facility";

    /**
     * 用户数据库
     */
    public static final String COLUMN_USER_ID = "_id";
    /**
     * A text id kept apart from the _id row key, which DBTools uses to pick rows for update and
     * delete.
     */
    public static final String COLUMN_USER_USERID = "userId";
    public static final String COLUMN_USER_NICKNAME = "nickName";
    public static final String COLUMN_USER_AVATAR = "avatar";
    public static final String COLUMN_USER_FOLLOW = "followNum";
    public static final String COLUMN_USER_COLLECT = "collectNum";
    public static final String COLUMN_USER_TYPE = "userType";
    public static final String COLUMN_USER_COUNTRY = "studyCountry";
    public static final String COLUMN_USER_SCHOOL = "school";
    public static final String COLUMN_USER_FIELD = "field";

}
