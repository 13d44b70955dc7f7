/*
 * Keeps a local SQLite store of menu foods, a cart, and per-item toppings, customizations and
 * topping items, all behind one SQLiteOpenHelper subclass. Writers copy getter values of
 * MenuResponseModel objects into ContentValues and insert or update rows. Readers run a query,
 * walk the Cursor and rebuild model objects by column position, so each of them depends on the
 * column order fixed in onCreate. Cart rows are picked either by id or by the seqvee column, and
 * supporting rows point back to an item_id the caller passes in. Each public method fetches its
 * own database handle from the helper.
 */
package app.reservation.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import app.reservation.model.MenuResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Single entry point for the "reservation" database; the framework calls onCreate when the file is
 * first opened and onUpgrade when the stored schema version is lower than DATABASE_VERSION.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 2;

    // Database Name
    private static final String DATABASE_NAME = "reservation";

    // Menu and cart table names
    private static final String TABLE_MENU = "menu";
    /**
     * Cart rows carry every menu column plus customisation flag, seqvee quantity and total price,
     * twelve columns in all.
     */
    private static final String TABLE_CART = "cart";

    // Supporting table names
    private static final String TABLE_TOPPINGS = "toppings";
    private static final String TABLE_CUSTOMIZATION = "customization";
    /**
     * Rows here are keyed only by the item_id passed to addToppingsItems; they are also the rows
     * removed by deleteTopingAndCustomiztion.
     */
    private static final String TABLE_TOPPINGS_ITEMS = "toppings_items";

    // Column names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_FOOD_TYPE = "food_type";
    private static final String KEY_MENU_ID = "menu_id";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_PRICE = "price";
    /**
     * Cart rows can be grouped by this column: getSquenceQty sums over it, updateCartCustomise
     * updates by it, and getDatabyCustomization and deleteTopingAndCustomiztion select by it.
     */
    private static final String KEY_SEQUENCE = "seqvee";
    /**
     * Integer count per cart row that getQuantity and getSquenceQty add up with SQL SUM, and that
     * getSequenceQantityData filters on.
     */
    private static final String KEY_SEQUENCE_QUANTITY = "seqvee_qty";
    /**
     * Links each toppings, customization and toppings_items row to the caller-supplied item id;
     * the getters select on it.
     */
    private static final String KEY_ITEM_ID = "item_id";

    /**
     * Stored as INTEGER in every table, but the topping and customization getters read it back
     * with getString.
     */
    private static final String KEY_QUANTITY = "quantity";
    /**
     * Holds whatever int getIsCustomize returns; no code here restricts it to 0 or 1.
     */
    private static final String KEY_ISCUSTOMISABLE = "iscustomisable";
    private static final String KEY_TOTAL_PRICE = "total_price";


    /**
     * Only records name and version; SQLite is not opened until the first getWritableDatabase or
     * getReadableDatabase call.
     */
    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // None of the five tables declares a primary key or uniqueness, so repeated inserts of the
        // same id produce duplicate rows. The readers below use fixed indices, so the column order
        // in these statements must not change without updating every cursor.get call.
        String CREATE_TABLE_MENU = "CREATE TABLE " + TABLE_MENU + "("
                + KEY_ID + " TEXT," + KEY_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_FOOD_TYPE + " TEXT,"
                + KEY_PRICE + " TEXT,"
                + KEY_DESCRIPTION + " TEXT," + KEY_QUANTITY + " INTEGER, "
                + KEY_MENU_ID + " TEXT, " + KEY_SEQUENCE + " TEXT "
                + ")";
        // Column indices read back later: 0 id, 1 name, 2 image, 3 food_type, 4 price, 5
        // description, 6 quantity, 7 menu_id, 8 seqvee, 9 iscustomisable, 10 seqvee_qty, 11
        // total_price.
        String CREATE_TABLE_CART = "CREATE TABLE " + TABLE_CART + "("
                + KEY_ID + " TEXT," + KEY_NAME + " TEXT,"
                + KEY_IMAGE + " TEXT," + KEY_FOOD_TYPE + " TEXT,"
                + KEY_PRICE + " TEXT,"
                + KEY_DESCRIPTION + " TEXT," + KEY_QUANTITY + " INTEGER, "
                + KEY_MENU_ID + " TEXT, " + KEY_SEQUENCE + " TEXT," + KEY_ISCUSTOMISABLE + " INTEGER, " +
                KEY_SEQUENCE_QUANTITY + " INTEGER, " + KEY_TOTAL_PRICE + " TEXT " +
                ")";
        // Indices for toppings and customization are the same: 0 id, 1 name, 2 price, 3
        // description, 4 quantity, 5 item_id.
        String CREATE_TABLE_TOPPINGS = "CREATE TABLE " + TABLE_TOPPINGS + "("
                + KEY_ID + " TEXT," + KEY_NAME + " TEXT,"
                + KEY_PRICE + " TEXT,"
                + KEY_DESCRIPTION + " TEXT," + KEY_QUANTITY + " INTEGER,"
                + KEY_ITEM_ID + " TEXT "
                + ")";
        String CREATE_TABLE_CUSTOMIZATION = "CREATE TABLE " + TABLE_CUSTOMIZATION + "("
                + KEY_ID + " TEXT," + KEY_NAME + " TEXT,"
                + KEY_PRICE + " TEXT,"
                + KEY_DESCRIPTION + " TEXT," + KEY_QUANTITY + " INTEGER,"
                + KEY_ITEM_ID + " TEXT "
                + ")";

        // Only four columns, so getToppingItemById reads indices 0 to 3 and has no description or
        // quantity.
        String CREATE_TABLE_TOPPINGS_ITEMS = "CREATE TABLE " + TABLE_TOPPINGS_ITEMS + "("
                + KEY_ID + " TEXT," + KEY_NAME + " TEXT,"
                + KEY_PRICE + " TEXT,"
                + KEY_ITEM_ID + " TEXT "
                + ")";

        // Writes the menu CREATE statement to the log at error level each time onCreate runs.
        Log.e("table name", CREATE_TABLE_MENU);
        // All five tables are created in one pass; if any statement throws, onCreate fails and the
        // helper's open call fails with it.
        db.execSQL(CREATE_TABLE_MENU);
        db.execSQL(CREATE_TABLE_CART);
        db.execSQL(CREATE_TABLE_TOPPINGS);
        db.execSQL(CREATE_TABLE_CUSTOMIZATION);
        db.execSQL(CREATE_TABLE_TOPPINGS_ITEMS);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MENU);
        // Every table is dropped before onCreate rebuilds them, so moving the version up, for
        // example from 1 to 2, discards all menu, cart and supporting rows on the device.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CART);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOPPINGS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CUSTOMIZATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TOPPINGS_ITEMS);
        // Create tables again
        onCreate(db);
    }

    /**
     * All CRUD(Create, Read, Update, Delete) Operations
     */

    public void addMenu(MenuResponseModel.Food food) {
        // Inserts one menu row per call; fields not put here, such as iscustomisable, are absent
        // from the menu table anyway.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, food.getId());
        values.put(KEY_NAME, food.getName());
        values.put(KEY_IMAGE, food.getImage());
        values.put(KEY_FOOD_TYPE, food.getFoodType());
        values.put(KEY_DESCRIPTION, food.getDescription());
        values.put(KEY_PRICE, food.getPrice());
        // A null getter result is stored as SQL NULL by ContentValues.
        values.put(KEY_QUANTITY, food.getQunatity());
        values.put(KEY_MENU_ID, food.getMenu_id());
        values.put(KEY_SEQUENCE, food.getSequence());

        // Inserting Row
        db.insert(TABLE_MENU, null, values);
        // Closes the handle after the insert, so the next method call reopens the database through
        // the helper.
        db.close(); // Closing database connection
    }

    /**
     * Adds one toppings row and tags it with item_id so getToppingById(item_id) later returns it.
     */
    public void addToppings(String item_id, MenuResponseModel.Topping topping) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, topping.getId());
        values.put(KEY_NAME, topping.getName());
        values.put(KEY_DESCRIPTION, topping.getDescription());
        values.put(KEY_PRICE, topping.getPrice());
        values.put(KEY_QUANTITY, topping.getQuantity());
        // item_id comes from the caller, not from the topping object, so the same topping can be
        // stored under several items.
        values.put(KEY_ITEM_ID, item_id);

        // Inserting Row
        db.insert(TABLE_TOPPINGS, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Same pattern as addToppings but for the four-column toppings_items table; the price is the
     * only value stored beyond id and name.
     */
    public void addToppingsItems(String item_id, MenuResponseModel.Toppingitem toppingitem) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, toppingitem.getId());
        values.put(KEY_NAME, toppingitem.getName());
        values.put(KEY_PRICE, toppingitem.getPrice());
        values.put(KEY_ITEM_ID, item_id);

        // Inserting Row
        db.insert(TABLE_TOPPINGS_ITEMS, null, values);
        db.close(); // Closing database connection
    }

    // Adding new customization
    public void addCustomize(String item_id, MenuResponseModel.Customization customization) {
        // Adds a customization row under the caller's item_id; getCustomizeById reads these back
        // by that id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, customization.getId());
        values.put(KEY_NAME, customization.getName());
        values.put(KEY_DESCRIPTION, customization.getDescription());
        values.put(KEY_PRICE, customization.getPrice());
        values.put(KEY_QUANTITY, customization.getQuantity());
        values.put(KEY_ITEM_ID, item_id);

        // Inserting Row
        db.insert(TABLE_CUSTOMIZATION, null, values);
        db.close(); // Closing database connection
    }

    /**
     * Returns every toppings row whose item_id equals id, or an empty list when none match.
     * Columns are mapped by position as laid out in onCreate, so index 2 is price and index 3 is
     * description, not the order of the put calls in addToppings.
     */
    public List<MenuResponseModel.Topping> getToppingById(String id) {
        List<MenuResponseModel.Topping> toppingList = new ArrayList<MenuResponseModel.Topping>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TOPPINGS + " where item_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // The argument is bound, not concatenated; a null id becomes the text "null" through
        // String.valueOf, so it matches only rows whose item_id holds that text.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst already placed the cursor on the first row, so the do-while reads it
            // before advancing; an empty result skips the loop.
            do {
                MenuResponseModel.Topping topping = new MenuResponseModel.Topping();
                topping.setId(cursor.getString(0));
                topping.setName(cursor.getString(1));
                topping.setPrice(cursor.getString(2));
                topping.setDescription(cursor.getString(3));
                // Read as a string, so an INTEGER value such as 2 comes back as "2".
                topping.setQuantity(cursor.getString(4));
                topping.setItem_id(cursor.getString(5));

                // Adding topping to list
                toppingList.add(topping);
            } while (cursor.moveToNext());
        }

        // return topping list
        return toppingList;
    }

    /**
     * Returns topping items stored under item id, mapped from indices 0 to 3; empty list when none
     * exist.
     */
    public List<MenuResponseModel.Toppingitem> getToppingItemById(String id) {
        List<MenuResponseModel.Toppingitem> toppingItemList = new ArrayList<MenuResponseModel.Toppingitem>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_TOPPINGS_ITEMS + " where item_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenuResponseModel.Toppingitem toppingItem = new MenuResponseModel.Toppingitem();
                toppingItem.setId(cursor.getString(0));
                toppingItem.setName(cursor.getString(1));
                toppingItem.setPrice(cursor.getString(2));
                toppingItem.setItem_id(cursor.getString(3));

                // Adding toppingItem to list
                toppingItemList.add(toppingItem);
            } while (cursor.moveToNext());
        }

        // return toppingItem list
        return toppingItemList;
    }

    /**
     * Mirrors getToppingById on the customization table, with the same six-column index mapping.
     */
    public List<MenuResponseModel.Customization> getCustomizeById(String id) {
        List<MenuResponseModel.Customization> customizationList = new ArrayList<MenuResponseModel.Customization>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CUSTOMIZATION + " where item_id = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenuResponseModel.Customization customization = new MenuResponseModel.Customization();
                customization.setId(cursor.getString(0));
                customization.setName(cursor.getString(1));
                customization.setPrice(cursor.getString(2));
                customization.setDescription(cursor.getString(3));
                customization.setQuantity(cursor.getString(4));
                customization.setItem_id(cursor.getString(5));

                // Adding customization to list
                customizationList.add(customization);
            } while (cursor.moveToNext());
        }

        // return customization list
        return customizationList;
    }

    /**
     * Returns every menu row in table order. Only indices 0 to 7 are read, so the seqvee value
     * stored by addMenu is not copied into the returned foods.
     */
    public List<MenuResponseModel.Food> getAllMenu() {
        List<MenuResponseModel.Food> foodList = new ArrayList<MenuResponseModel.Food>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_MENU;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenuResponseModel.Food food = new MenuResponseModel.Food();
                food.setId(cursor.getString(0));
                food.setName(cursor.getString(1));
                food.setImage(cursor.getString(2));
                food.setFoodType(cursor.getString(3));
                food.setPrice(cursor.getString(4));
                food.setDescription(cursor.getString(5));
                // quantity is read as an int to match setQunatity, unlike the string read in the
                // topping getters.
                food.setQunatity(cursor.getInt(6));
                food.setMenu_id(cursor.getString(7));

                // Adding food to list
                foodList.add(food);
            } while (cursor.moveToNext());
        }

        // return food list
        return foodList;
    }

    /**
     * Returns every cart row with all twelve columns mapped by index, including duplicates that
     * share an id.
     */
    public List<MenuResponseModel.Food> getAllCart() {
        List<MenuResponseModel.Food> foodList = new ArrayList<MenuResponseModel.Food>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CART;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenuResponseModel.Food food = new MenuResponseModel.Food();
                food.setId(cursor.getString(0));
                food.setName(cursor.getString(1));
                food.setImage(cursor.getString(2));
                food.setFoodType(cursor.getString(3));
                food.setPrice(cursor.getString(4));
                food.setDescription(cursor.getString(5));
                food.setQunatity(cursor.getInt(6));
                food.setMenu_id(cursor.getString(7));
                food.setSequence(cursor.getString(8));
                // iscustomisable and seqvee_qty come back as ints; total price stays a string as
                // stored.
                food.setIsCustomize(cursor.getInt(9));
                food.setSquence_qty(cursor.getInt(10));
                food.setItem_total_price(cursor.getString(11));

                // Adding food to list
                foodList.add(food);
            } while (cursor.moveToNext());
        }

        // return food list
        return foodList;
    }

    /**
     * Adds seqvee_qty over all cart rows with the given id. For example, two rows for id "7"
     * holding 2 and 3 give 5. SUM yields one row even when nothing matches, with a NULL value, so
     * moveToFirst still succeeds and the stored result comes from getInt on that value.
     */
    public int getQuantity(String id){
        List<MenuResponseModel.Food> foodList = new ArrayList<MenuResponseModel.Food>();
        // Sum of sequence quantities for this item
        String selectQuery = "SELECT  SUM(" + KEY_SEQUENCE_QUANTITY + ") FROM " + TABLE_CART + " where "+ KEY_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // Starts at 0 so the method returns 0 if the cursor has no row at all.
        int sum_quantity = 0;

        // The value is logged and then read again with getInt.
        if (cursor.moveToFirst()) {
            Log.e("cursor", "" + cursor.getInt(0));
            sum_quantity = cursor.getInt(0);
        }

        return sum_quantity;
    }

    /**
     * Same sum as getQuantity, but grouped by seqvee instead of id; rows with seqvee "A" holding 1
     * and 4 give 5.
     */
    public int getSquenceQty(String id){
        List<MenuResponseModel.Food> foodList = new ArrayList<MenuResponseModel.Food>();
        // Sum of quantities for this sequence
        String selectQuery = "SELECT  SUM(" + KEY_SEQUENCE_QUANTITY + ") FROM " + TABLE_CART + " where "+ KEY_SEQUENCE + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        int sum_quantity = 0;

        if (cursor.moveToFirst()) {
            Log.e("cursor", "" + cursor.getInt(0));
            sum_quantity = cursor.getInt(0);
        }

        return sum_quantity;
    }

    /**
     * Returns cart rows whose quantity is not 0. Rows with a NULL quantity are excluded too,
     * because NULL <> 0 is not true in SQL.
     */
    public List<MenuResponseModel.Food> getQantityData() {
        List<MenuResponseModel.Food> foodList = new ArrayList<MenuResponseModel.Food>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CART + " where "+KEY_QUANTITY + " <> " + " 0";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenuResponseModel.Food food = new MenuResponseModel.Food();
                food.setId(cursor.getString(0));
                food.setName(cursor.getString(1));
                food.setImage(cursor.getString(2));
                food.setFoodType(cursor.getString(3));
                food.setPrice(cursor.getString(4));
                food.setDescription(cursor.getString(5));
                food.setQunatity(cursor.getInt(6));
                food.setMenu_id(cursor.getString(7));
                food.setSequence(cursor.getString(8));
                food.setIsCustomize(cursor.getInt(9));
                food.setSquence_qty(cursor.getInt(10));
                food.setItem_total_price(cursor.getString(11));

                // Adding food to list
                foodList.add(food);
            } while (cursor.moveToNext());
        }

        // return food list
        return foodList;
    }

    /**
     * Same as getQantityData but filters on seqvee_qty, so a row with quantity 3 and seqvee_qty 0
     * is left out here yet included there.
     */
    public List<MenuResponseModel.Food> getSequenceQantityData() {
        List<MenuResponseModel.Food> foodList = new ArrayList<MenuResponseModel.Food>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CART + " where "+KEY_SEQUENCE_QUANTITY + " <> " + " 0";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenuResponseModel.Food food = new MenuResponseModel.Food();
                food.setId(cursor.getString(0));
                food.setName(cursor.getString(1));
                food.setImage(cursor.getString(2));
                food.setFoodType(cursor.getString(3));
                food.setPrice(cursor.getString(4));
                food.setDescription(cursor.getString(5));
                food.setQunatity(cursor.getInt(6));
                food.setMenu_id(cursor.getString(7));
                food.setSequence(cursor.getString(8));
                food.setIsCustomize(cursor.getInt(9));
                food.setSquence_qty(cursor.getInt(10));
                food.setItem_total_price(cursor.getString(11));
                // Adding food to list
                foodList.add(food);
            } while (cursor.moveToNext());
        }

        // return food list
        return foodList;
    }

    /**
     * Reports whether any cart row has the given seqvee. It builds the full list of matching foods
     * only to test its size, so any match, one row or many, gives true.
     */
    public boolean getDatabyCustomization(String sequence) {
        List<MenuResponseModel.Food> foodList = new ArrayList<MenuResponseModel.Food>();
        String selectQuery = "SELECT  * FROM " + TABLE_CART+ " where "+KEY_SEQUENCE + " = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(sequence)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenuResponseModel.Food food = new MenuResponseModel.Food();
                food.setId(cursor.getString(0));
                food.setName(cursor.getString(1));
                food.setImage(cursor.getString(2));
                food.setFoodType(cursor.getString(3));
                food.setPrice(cursor.getString(4));
                food.setDescription(cursor.getString(5));
                food.setQunatity(cursor.getInt(6));
                food.setMenu_id(cursor.getString(7));
                food.setSequence(cursor.getString(8));
                food.setIsCustomize(cursor.getInt(9));
                food.setSquence_qty(cursor.getInt(10));
                food.setItem_total_price(cursor.getString(11));

                foodList.add(food);
            } while (cursor.moveToNext());
        }

        // This cursor is closed before the size check.
        cursor.close();
        int size = foodList.size();
        Log.e("Size", "" + size);
        // Returns true for one or more matches, false when the list stayed empty.
        if (foodList.size() > 0)
            return true;
        else
            return false;

    }

    // Checking cart entries
    public boolean isExits(String id) {
        // Reports whether at least one cart row has this id; the mapped list is used only for its
        // size.
        List<MenuResponseModel.Food> foodList = new ArrayList<MenuResponseModel.Food>();
        String selectQuery = "SELECT  * FROM " + TABLE_CART+ " where "+KEY_ID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(id)});

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                MenuResponseModel.Food food = new MenuResponseModel.Food();
                food.setId(cursor.getString(0));
                food.setName(cursor.getString(1));
                food.setImage(cursor.getString(2));
                food.setFoodType(cursor.getString(3));
                food.setPrice(cursor.getString(4));
                food.setDescription(cursor.getString(5));
                food.setQunatity(cursor.getInt(6));
                food.setMenu_id(cursor.getString(7));
                food.setSequence(cursor.getString(8));
                food.setIsCustomize(cursor.getInt(9));
                food.setSquence_qty(cursor.getInt(10));
                food.setItem_total_price(cursor.getString(11));

                foodList.add(food);
            } while (cursor.moveToNext());
        }
        // Duplicate rows for the same id still give true.
        if (foodList.size() > 0)
            return true;
        else
            return false;
    }

    // Updating single cart row by id
    public int updateCart(MenuResponseModel.Food food) {
        // Overwrites every cart row whose id matches with the same twelve values, seqvee included,
        // so rows that shared the id but had different seqvee values end up identical. Returns the
        // number of rows changed; 0 means no row had that id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, food.getId());
        values.put(KEY_NAME, food.getName());
        values.put(KEY_IMAGE, food.getImage());
        values.put(KEY_FOOD_TYPE, food.getFoodType());
        values.put(KEY_DESCRIPTION, food.getDescription());
        values.put(KEY_PRICE, food.getPrice());
        values.put(KEY_QUANTITY, food.getQunatity());
        values.put(KEY_MENU_ID, food.getMenu_id());
        values.put(KEY_SEQUENCE, food.getSequence());
        values.put(KEY_ISCUSTOMISABLE, food.getIsCustomize());
        values.put(KEY_SEQUENCE_QUANTITY, food.getSquence_qty());
        values.put(KEY_TOTAL_PRICE, food.getItem_total_price());

        // updating row
        return db.update(TABLE_CART, values, KEY_ID + " = ?",
                new String[]{String.valueOf(food.getId())});
    }

    // Adding new cart row
    public void addCart(MenuResponseModel.Food food) {
        // Inserts unconditionally; no check against existing rows, so calling it twice for one id
        // yields two rows that getQuantity and getAllCart both count.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, food.getId());
        values.put(KEY_NAME, food.getName());
        values.put(KEY_IMAGE, food.getImage());
        values.put(KEY_FOOD_TYPE, food.getFoodType());
        values.put(KEY_DESCRIPTION, food.getDescription());
        values.put(KEY_PRICE, food.getPrice());
        values.put(KEY_QUANTITY, food.getQunatity());
        values.put(KEY_MENU_ID, food.getMenu_id());
        values.put(KEY_SEQUENCE, food.getSequence());
        values.put(KEY_ISCUSTOMISABLE, food.getIsCustomize());
        values.put(KEY_SEQUENCE_QUANTITY, food.getSquence_qty());
        values.put(KEY_TOTAL_PRICE, food.getItem_total_price());

        // Inserting Row
        db.insert(TABLE_CART, null, values);
        // Closes the handle after inserting, as the other add methods do.
        db.close(); // Closing database connection
    }

    // Updating single cart row by sequence
    public int updateCartCustomise(MenuResponseModel.Food food) {
        // Updates by seqvee instead of id, so only rows in that seqvee group change. The id column
        // is rewritten as well, which can move those rows under a different id. Returns the count
        // of updated rows.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, food.getId());
        values.put(KEY_NAME, food.getName());
        values.put(KEY_IMAGE, food.getImage());
        values.put(KEY_FOOD_TYPE, food.getFoodType());
        values.put(KEY_DESCRIPTION, food.getDescription());
        values.put(KEY_PRICE, food.getPrice());
        values.put(KEY_QUANTITY, food.getQunatity());
        values.put(KEY_MENU_ID, food.getMenu_id());
        values.put(KEY_SEQUENCE, food.getSequence());
        values.put(KEY_ISCUSTOMISABLE, food.getIsCustomize());
        values.put(KEY_SEQUENCE_QUANTITY, food.getSquence_qty());
        values.put(KEY_TOTAL_PRICE, food.getItem_total_price());

        // updating row
        return db.update(TABLE_CART, values, KEY_SEQUENCE + " = ?",
                new String[]{String.valueOf(food.getSequence())});
    }

    // Deleting single menu row
    public void deleteMenu(MenuResponseModel.Food food) {
        // Removes every menu row with the food's id, since ids are not unique.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_MENU, KEY_ID + " = ?",
                new String[]{String.valueOf(food.getId())});
        db.close();
    }

    public void deleteCart(MenuResponseModel.Food food) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deletes all cart rows with this id, whatever their seqvee, so every customised variant
        // of the item goes at once.
        db.delete(TABLE_CART, KEY_ID + " = ?",
                new String[]{String.valueOf(food.getId())});
        db.close();
    }

    public void deleteAll() {
        // Clears cart, toppings and customization; menu and toppings_items rows stay in place.
        SQLiteDatabase db = this.getWritableDatabase();
        // Uses plain execSQL, so no count of deleted rows is returned.
        db.execSQL("delete from " + TABLE_CART);
        db.execSQL("delete from " + TABLE_TOPPINGS);
        db.execSQL("delete from " + TABLE_CUSTOMIZATION);
    }

    public void deleteTopingAndCustomiztion(String sequence) {
        // One value drives three deletes: cart rows whose seqvee matches, toppings rows whose id
        // matches, and toppings_items rows whose item_id matches. Customization rows are not
        // touched.
        SQLiteDatabase db = this.getWritableDatabase();
        // The array is reused for each statement; its single element fills the one placeholder in
        // each.
        Object[] args = new Object[]{String.valueOf(sequence)};
        db.execSQL("delete  from " + TABLE_CART + " Where " + KEY_SEQUENCE + " = ?", args);
        // Matches on the topping's own id column, not on item_id as the topping getters do.
        db.execSQL("delete  from " + TABLE_TOPPINGS + " Where " + KEY_ID + " = ?", args);
        // Here the value is compared with item_id, so topping items stored under that item key are
        // removed.
        db.execSQL("delete  from " + TABLE_TOPPINGS_ITEMS + " Where " + KEY_ITEM_ID + " = ?", args);
    }

    // Getting menu row count
    public int getMenuCount() {
        // Selects all rows and uses the cursor's row count as the number of menu entries;
        // duplicate menu rows are each counted.
        String countQuery = "SELECT  * FROM " + TABLE_MENU;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        // getCount fills the cursor window to learn the size, so the cost grows with the number of
        // menu rows.
        int count = cursor.getCount();
        cursor.close();

        // return count
        return count;
    }

}
