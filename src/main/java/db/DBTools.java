/*
 * Wraps one writable SQLite connection over the houseInfo and userInfo tables and converts their
 * rows to and from HouseInfoBean and UserTableBean objects. The constructor opens the file through
 * MyOpenHelper, which creates or upgrades it as needed, and every method after that uses the same
 * database handle. getInstance hands out one shared object built from the first context it is
 * given. House rows are written with addData or updataData and read back as a whole list with
 * queryData; user rows go through addUserData, updateUserData and queryUserData, and both delete
 * methods remove only user rows. Each write maps bean getters onto DBValues column names, so a new
 * schema column must be added to both the write and the read of its table.
 */
package db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.jingjing.xiwanghaian.bean.HouseInfoBean;
import com.example.jingjing.xiwanghaian.bean.UserTableBean;

import java.util.ArrayList;

/**
 * 使用数据库的逻辑类，
 */

public class DBTools {

    /**
     * Shared instance created on the first getInstance call; it stays set for the life of the
     * process, so it keeps the context passed that first time.
     */
    private static DBTools dbTools;

    private final MyOpenHelper helper;
    /**
     * Opened once in the constructor and not closed anywhere in this class; every read and write
     * below shares it.
     */
    private final SQLiteDatabase database;
    private Context context;

    public DBTools(Context context){
        this.context = context;
        // The version 7 is checked against the one stored in the file. onCreate runs only when the
        // file does not yet exist, so editing the CREATE statements does not change tables in a
        // database that already exists; onUpgrade adds the columns of later versions.
        helper = new MyOpenHelper(context,DBValues.DB_NAME,null,7);
        // getWritableDatabase runs onCreate or onUpgrade right here, on the calling thread, so the
        // first construction does disk work before the object is usable.
        database = helper.getWritableDatabase();
    }

    /**单例模式*/
    public static DBTools getInstance(Context context){
        // The outer check skips the lock once an instance exists; the inner check, made under the
        // lock, lets a thread that waited while another was building return that instance instead
        // of building a second one.
        if (dbTools == null){
            synchronized(DBTools.class){
                if (dbTools == null){
                    dbTools = new DBTools(context);
                }
            }
        }
        // Later calls return the first instance whatever context they pass.
        return dbTools;
    }

    /**
     * 添加出租信息数据  houseInfo
     */

    public void addData(HouseInfoBean user){
        // Each put copies one bean getter into its column; getFilepaths goes into the filepaths
        // column named by COLUMN_HOUSE_IMAGE. _id is not put, so SQLite assigns the row id itself,
        // for example 4 when the largest existing _id is 3.
        ContentValues values = new ContentValues();
        values.put(DBValues.COLUMN_HOUSE_TITLE,user.getTitle());
        values.put(DBValues.COLUMN_HOUSE_FEATURE,user.getFeature());
        values.put(DBValues.COLUMN_HOUSE_LOCATION,user.getLocation());
        values.put(DBValues.COLUMN_HOUSE_TRANSPORTATION,user.getTransportation());
        values.put(DBValues.COLUMN_HOUSE_IMAGE,user.getFilepaths());
        values.put(DBValues.COLUMN_HOUSE_COUNTRY_ID,user.getCountryId());
        values.put(DBValues.COLUMN_HOUSE_PROVINCE_ID,user.getProvinceId());
        values.put(DBValues.COLUMN_HOUSE_CITY_ID,user.getCityId());
        values.put(DBValues.COLUMN_HOUSE_ADDRESS,user.getAddress());
        values.put(DBValues.COLUMN_HOUSE_RENT_TYPR_ID,user.getRentTypeId());
        values.put(DBValues.COLUMN_HOUSE_TYPE_ID,user.getHouseType());
        values.put(DBValues.COLUMN_HOUSE_BEDROOM_NUM,user.getBedroomNum());
        values.put(DBValues.COLUMN_HOUSE_PARLOUR_NUM,user.getParlourNum());
        values.put(DBValues.COLUMN_HOUSE_BATHROOM_NUM,user.getBathroomNum());
        values.put(DBValues.COLUMN_HOUSE_PART_NUM,user.getPartNum());
        values.put(DBValues.COLUMN_HOUSE_RENT_MONEY,user.getRentMoney());
        values.put(DBValues.COLUMN_HOUSE_PRICE_TYPE,user.getPriceType());
        values.put(DBValues.COLUMN_HOUSE_RENT_START,user.getRentStart());
        values.put(DBValues.COLUMN_HOUSE_SCHOOL,user.getSchool());
        values.put(DBValues.COLUMN_HOUSE_CONTACTS,user.getContacts());
        values.put(DBValues.COLUMN_HOUSE_MOBILE,user.getMobile());
        values.put(DBValues.COLUMN_HOUSE_WECHAT,user.getWechat());
        values.put(DBValues.COLUMN_HOUSE_EMAIL,user.getEmail());
        values.put(DBValues.COLUMN_HOUSE_FACILTY,user.getFacility());
        // The id returned by insert, or -1 when the insert fails, is dropped, so a caller that
        // needs the new _id has to read it back with queryData.
        database.insert(DBValues.INUSER_TABLE_NAME, null, values);
    }

    /**
     * 查询出租信息表房屋信息
     */

    public ArrayList<HouseInfoBean> queryData() {
        // An empty list, never null, is returned when the table has no rows.
        ArrayList<HouseInfoBean> list = new ArrayList<>();
        // Distinct is true, but the selected columns include _id, which is unique per row. Because
        // of that, no row is ever merged away. Rows come in _id order, so the last one is the
        // newest draft, the one the publishing screens edit.
        Cursor cursor = database.query(true, DBValues.INUSER_TABLE_NAME, null, null, null, null, null, DBValues.COLUMN_ID, null);
        // A null cursor also gives the empty list instead of failing in the loop.
        if (cursor == null) {
            return list;
        }
        // The cursor starts before the first row, so moveToNext visits each row once and returns
        // false after the last.
        while (cursor.moveToNext()) {
            HouseInfoBean house = new HouseInfoBean();
            // Columns are looked up by name in the full set selected with null columns. A NULL in
            // an INTEGER column comes back as 0 from getInt, while getString returns null for a
            // NULL text column.
            int id = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_ID));
            String title = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_TITLE));
            String feature = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_FEATURE));
            String location = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_LOCATION));
            String transportation = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_TRANSPORTATION));
            String filepaths = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_IMAGE));
            int countryId = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_COUNTRY_ID));
            int provinceId = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_PROVINCE_ID));
            int cityId = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_CITY_ID));
            String address = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_ADDRESS));
            int rentTypeId = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_RENT_TYPR_ID));
            int typeId = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_TYPE_ID));
            int bedroomNum = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_BEDROOM_NUM));
            int parlourNum = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_PARLOUR_NUM));
            int bathroomNum = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_BATHROOM_NUM));
            int partNum = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_PART_NUM));
            // rentMoney is declared INTEGER in MyOpenHelper but is read with getString, which
            // returns a stored number as its decimal text, so 1500 becomes "1500".
            String rent_money = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_RENT_MONEY));
            String price_type = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_PRICE_TYPE));
            String rent_start = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_RENT_START));
            String school = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_SCHOOL));
            String contacts = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_CONTACTS));
            String mobile = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_MOBILE));
            String wechat = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_WECHAT));
            String email = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_EMAIL));
            String facility = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_HOUSE_FACILTY));
            house.setId(id);
            house.setTitle(title);
            house.setFeature(feature);
            house.setLocation(location);
            house.setTransportation(transportation);
            house.setFilepaths(filepaths);
            house.setProvinceId(provinceId);
            house.setCityId(cityId);
            house.setCountryId(countryId);
            house.setAddress(address);
            house.setRentTypeId(rentTypeId);
            house.setHouseType(typeId);
            house.setBedroomNum(bedroomNum);
            house.setParlourNum(parlourNum);
            house.setBathroomNum(bathroomNum);
            house.setPartNum(partNum);
            house.setRentMoney(rent_money);
            house.setPriceType(price_type);
            house.setRentStart(rent_start);
            house.setSchool(school);
            house.setContacts(contacts);
            house.setMobile(mobile);
            house.setWechat(wechat);
            house.setEmail(email);
            house.setFacility(facility);
            list.add(house);
        }
        // The cursor is closed only after every row has been copied into beans, so the returned
        // list no longer depends on it.
        cursor.close();
        return list;
    }

    /**
     * 更新出租信息表
     */

    public long updataData(long id, HouseInfoBean user) {

        // Puts the same full column set as addData, so every column of the matched row is
        // overwritten, and a column whose getter returns null is set to NULL rather than left
        // unchanged.
        ContentValues values = new ContentValues();
        values.put(DBValues.COLUMN_HOUSE_TITLE,user.getTitle());
        values.put(DBValues.COLUMN_HOUSE_FEATURE,user.getFeature());
        values.put(DBValues.COLUMN_HOUSE_LOCATION,user.getLocation());
        values.put(DBValues.COLUMN_HOUSE_TRANSPORTATION,user.getTransportation());
        values.put(DBValues.COLUMN_HOUSE_IMAGE,user.getFilepaths());
        values.put(DBValues.COLUMN_HOUSE_COUNTRY_ID,user.getCountryId());
        values.put(DBValues.COLUMN_HOUSE_PROVINCE_ID,user.getProvinceId());
        values.put(DBValues.COLUMN_HOUSE_CITY_ID,user.getCityId());
        values.put(DBValues.COLUMN_HOUSE_ADDRESS,user.getAddress());
        values.put(DBValues.COLUMN_HOUSE_RENT_TYPR_ID,user.getRentTypeId());
        values.put(DBValues.COLUMN_HOUSE_TYPE_ID,user.getHouseType());
        values.put(DBValues.COLUMN_HOUSE_BEDROOM_NUM,user.getBedroomNum());
        values.put(DBValues.COLUMN_HOUSE_PARLOUR_NUM,user.getParlourNum());
        values.put(DBValues.COLUMN_HOUSE_BATHROOM_NUM,user.getBathroomNum());
        values.put(DBValues.COLUMN_HOUSE_PART_NUM,user.getPartNum());
        values.put(DBValues.COLUMN_HOUSE_RENT_MONEY,user.getRentMoney());
        values.put(DBValues.COLUMN_HOUSE_PRICE_TYPE,user.getPriceType());
        values.put(DBValues.COLUMN_HOUSE_RENT_START,user.getRentStart());
        values.put(DBValues.COLUMN_HOUSE_SCHOOL,user.getSchool());
        values.put(DBValues.COLUMN_HOUSE_CONTACTS,user.getContacts());
        values.put(DBValues.COLUMN_HOUSE_MOBILE,user.getMobile());
        values.put(DBValues.COLUMN_HOUSE_WECHAT,user.getWechat());
        values.put(DBValues.COLUMN_HOUSE_EMAIL,user.getEmail());
        values.put(DBValues.COLUMN_HOUSE_FACILTY,user.getFacility());
        // id is a long joined into the where clause, so only the row with that _id changes. update
        // returns the number of rows changed, 1 when the row exists and 0 when no row has that id.
        return database.update(DBValues.INUSER_TABLE_NAME, values, "_id=" + id, null);
    }

    /**
     * 添加用户信息数据  userInfo
     */

    public void addUserData(UserTableBean user){
        // As in addData, _id is left to SQLite; userId is a separate text column with no
        // uniqueness rule, so adding the same userId twice creates two rows.
        ContentValues values = new ContentValues();
        values.put(DBValues.COLUMN_USER_USERID,user.getUserId());
        values.put(DBValues.COLUMN_USER_NICKNAME,user.getNickName());
        values.put(DBValues.COLUMN_USER_AVATAR,user.getAvatar());
        values.put(DBValues.COLUMN_USER_FOLLOW,user.getFollowNum());
        values.put(DBValues.COLUMN_USER_COLLECT,user.getCollectNum());
        values.put(DBValues.COLUMN_USER_TYPE,user.getUser_type());
        values.put(DBValues.COLUMN_USER_COUNTRY,user.getStudy_country());
        values.put(DBValues.COLUMN_USER_SCHOOL,user.getSchool());
        values.put(DBValues.COLUMN_USER_FIELD,user.getField());
        // The new row's id is not returned to the caller.
        database.insert(DBValues.USERINFO_TABLE_NAME, null, values);
    }

    /**
     * 更新用户信息表
     */

    public long updateUserData(long id, UserTableBean user) {

        // Overwrites all nine user columns of the row whose _id matches.
        ContentValues values = new ContentValues();
        values.put(DBValues.COLUMN_USER_USERID,user.getUserId());
        values.put(DBValues.COLUMN_USER_NICKNAME,user.getNickName());
        values.put(DBValues.COLUMN_USER_AVATAR,user.getAvatar());
        values.put(DBValues.COLUMN_USER_FOLLOW,user.getFollowNum());
        values.put(DBValues.COLUMN_USER_COLLECT,user.getCollectNum());
        values.put(DBValues.COLUMN_USER_TYPE,user.getUser_type());
        values.put(DBValues.COLUMN_USER_COUNTRY,user.getStudy_country());
        values.put(DBValues.COLUMN_USER_SCHOOL,user.getSchool());
        values.put(DBValues.COLUMN_USER_FIELD,user.getField());
        // Returns 1 for a matched row and 0 when no row has that _id.
        return database.update(DBValues.USERINFO_TABLE_NAME, values, "_id=" + id, null);
    }

    /**
     * 查询用户信息表
     */
    public ArrayList<UserTableBean> queryUserData() {
        // Unlike queryData, this passes no order by, so SQLite picks the row order and callers
        // cannot count on the newest user being last.
        ArrayList<UserTableBean> list = new ArrayList<>();
        Cursor cursor = database.query(true, DBValues.USERINFO_TABLE_NAME, null, null, null, null, null, null, null);
        if (cursor == null) {
            return list;
        }
        while (cursor.moveToNext()) {
            UserTableBean user = new UserTableBean();
            int id = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_USER_ID));
            String userId = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_USER_USERID));
            String avatar = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_USER_AVATAR));
            // followNum is read as an int and collectNum as a String, matching the integer and
            // text types those columns have in MyOpenHelper.
            int follow = cursor.getInt(cursor.getColumnIndex(DBValues.COLUMN_USER_FOLLOW));
            String nickname = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_USER_NICKNAME));
            String collect = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_USER_COLLECT));
            String type = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_USER_TYPE));
            String country = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_USER_COUNTRY));
            String school = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_USER_SCHOOL));
            String field = cursor.getString(cursor.getColumnIndex(DBValues.COLUMN_USER_FIELD));
            user.setId(id);
            user.setUserId(userId);
            user.setNickName(nickname);
            user.setAvatar(avatar);
            user.setCollectNum(collect);
            user.setFollowNum(follow);
            user.setUser_type(type);
            user.setStudy_country(country);
            user.setField(field);
            user.setSchool(school);
            list.add(user);
        }
        cursor.close();
        return list;
    }

    /**
     * 删除用户信息表
     */

    public long deleteAllData() {
        // Clears only userInfo and leaves houseInfo untouched; a null where clause removes every
        // row.
        return database.delete(DBValues.USERINFO_TABLE_NAME, null, null);
    }

    /**
     * Removes one user row by _id; when no row matches nothing changes, and the count is not
     * returned.
     */
    public void deleteData(long id) {
        database.delete(DBValues.USERINFO_TABLE_NAME, "_id=" + id, null);
    }

}
