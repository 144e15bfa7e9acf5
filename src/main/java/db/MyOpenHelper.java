/*
 * Creates both tables the first time the file is opened and brings older files up to the current
 * schema, using the version number that DBTools passes in.
 */
package db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 使用SQLDataBase工具 创建数据表。
 */
public class MyOpenHelper extends SQLiteOpenHelper {

    /**
     * Column names are written out here rather than taken from DBValues, so the two must be kept
     * in step by hand.
     */
    private final static String CREATE_INFO_TABLE = " create table houseInfo( _id INTEGER PRIMARY KEY,"+
            "title text," + "feature text,"+ "location text,"+ "transportation text,"+"filepaths text,"+
            "countryId INTEGER,"+"provinceId INTEGER,"+"cityId INTEGER,"+"address text,"+
            "rentTypeId INTEGER,"+ "houseType INTEGER,"+ "bedroomNum INTEGER,"+ "parlourNum INTEGER,"+
            "bathroomNum INTEGER,"+ "partNum INTEGER,"+ "rentMoney INTEGER," + "priceType text," + "rentStart text,"+
            "school text,"+ "contacts text," +"mobile text," + "wechat text," +"email text,"+
            "facility text )";

    /**
     * followNum is integer while collectNum is text, which is why DBTools reads them with getInt
     * and getString.
     */
    private final static String CREATE_USER_TABLE = " create table userInfo( _id INTEGER PRIMARY KEY,"+
            "userId text,"+"avatar text," + "nickName text,"+ "followNum integer,"+ "collectNum text,"+
            "studyCountry text,"+ "school text,"+ "field text,"+ "userType text )";

    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    /**
     * Runs only when the file does not exist yet, so a new file starts with both tables.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {//这个方法在数据库首次创建时被调用
        db.execSQL(CREATE_INFO_TABLE);//调用执行语句的方法
        db.execSQL(CREATE_USER_TABLE);
    }

    /**
     * Called when the stored version is below the one passed to the constructor; a file at version
     * 5 opened with 7 gets priceType added and is then marked as 7.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 7: the rent's currency (priceType)
        if (oldVersion < 7) {
            // Guarded by the version because adding a column that already exists fails; a file
            // created fresh at 7 gets priceType from onCreate and never reaches this step.
            db.execSQL("alter table houseInfo add column priceType text");
        }
    }
}
