/*
 * Stores and looks up shop-search names in a recordshop table with id and name columns, reached
 * through a helper from RecordSQLiteOpenHelper.getInstance. The constructor must run first because
 * it obtains that helper. Reads can be fuzzy (queryData) or exact (hasData). Writes add, delete
 * one name or clear the table, and each write closes the database it opened.
 */
package garneren.com.GouMaiFuWu.View;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class ShopDbDao {
    private Context context;

    private RecordSQLiteOpenHelper helper;

    //创建数据库对象
    private SQLiteDatabase db;

    public ShopDbDao(Context context) {
        this.context = context;
        //获取数据数据库的帮助类向数据库中添加数据
        init();
    }

    /**
     * Gets the helper before any query runs. The queryData("") call that follows builds the
     * pattern "%%", which matches every non-null name, and its result is discarded.
     */
    private void init() {
        //初始化帮助类，创建了数据库和表
        helper = RecordSQLiteOpenHelper.getInstance(context);
        //输入字段信息询模糊查询
        queryData("");
    }

    /**
     * 根据输入的字符来模糊查询
     */
    public List<String> queryData(String tempName) {
        // The input is wrapped in % signs but not escaped, so % or _ typed by the user also act as
        // wildcards.
        List<String> names = new ArrayList<String>();
        //获取数据库的读写帮助类的对象
        SQLiteDatabase db = helper.getReadableDatabase();
        // 进行模糊查询, 按 id 降序
        Cursor cursor = db.rawQuery("select id as _id,name from recordshop where name " +
                "like ? order by id desc ", new String[]{"%" + tempName + "%"});
        // Rows arrive with the largest id first. Duplicate names are kept, so a name inserted
        // twice appears twice.
        while (cursor.moveToNext()) {
            //cursor.getColumnIndex("name") 获取该列的索引值 返回name那列
            String name = cursor.getString(cursor.getColumnIndex("name"));
            names.add(name);
        }
        cursor.close(); //关闭cursor
        return names;
    }

    /**
     * 判断数据库中的数据是否有tempName数据
     *
     * @return 数据库中存在 返回TRUE ，数据库中不存在 返回false
     */
    public boolean hasData(String tempName) {
        SQLiteDatabase db = helper.getReadableDatabase();

        Cursor cursor = db.rawQuery("select id as _id,name from recordshop where name =?",
                new String[]{tempName});  //是防止SQL注入

        // Checks whether at least one row is found; the cursor is closed before returning.
        boolean found = cursor.moveToNext();
        cursor.close();
        return found;
    }

    /**
     * 向数据库插入数据
     */
    public void insertData(String name) {
        db = helper.getWritableDatabase();
        // Adds a row even if the name already exists, and hasData is the separate check for that.
        // A null name becomes the text "null" through String.valueOf.
        db.execSQL("insert into recordshop(name) values(?)", new Object[]{String.valueOf(name)});
        db.close();
    }

    /**
     * 删除数据库中指定名称的数据
     */
    public int delete(String tempName) {
        SQLiteDatabase db = helper.getWritableDatabase();
        //删除条件
        String whereClause = "name=?";
        //删除条件参数
        String[] whereArgs = {String.valueOf(tempName)};
        // Returns the number of rows removed, which is 0 when no row matches. As in insertData, a
        // null name is turned into the text "null".
        int delete = db.delete("recordshop", whereClause, whereArgs);
        db.close();
        return delete;
    }

    //删除数据库中的所有数据
    public void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every row but keeps the table.
        db.execSQL("delete from recordshop");
        db.close();
    }
}
