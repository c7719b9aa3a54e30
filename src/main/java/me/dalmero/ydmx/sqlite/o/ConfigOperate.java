/*
 * Stores string key/value settings in a config table through one shared instance per database
 * name. Each method builds a SQL statement from the table and column names that the ConfigTable
 * helper supplies. It passes the caller's values only as ? bind arguments to the inherited execSql
 * or rawQuery. Callers first obtain the instance through getInstance, which replaces it whenever a
 * different database name is requested.
 */
package me.dalmero.ydmx.sqlite.o;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import me.dalmero.ydmx.sqlite.SiyuDatabaseOperate;
import me.dalmero.ydmx.sqlite.t.ConfigTable;

public class ConfigOperate extends SiyuDatabaseOperate{

    private static ConfigOperate mInstance;
    private ConfigTable mConfigTable = new ConfigTable();


    /**
     * Keeps one cached instance. When db_name differs from the base class's curr_db_name, a new
     * instance replaces the cached one, and any reference obtained earlier still holds the old
     * object.
     */
    public static ConfigOperate getInstance(Context context,String db_name){
        if(mInstance==null){
            mInstance = new ConfigOperate(context,db_name);
        }else if(!curr_db_name.equals(db_name)){
            mInstance = new ConfigOperate(context,db_name);
        }
        return mInstance;
    }

    private ConfigOperate(Context context,String db_name){
        super(context,db_name);
    }

    /**
     * Builds "INSERT INTO <table>(<key>,<value>) VALUES(?,?)" and binds k and v in that order.
     */
    public void insert(String k,String v){
        StringBuffer sb = new StringBuffer("INSERT INTO").append(' ');
        sb.append(mConfigTable.getTABLE_NAME()).append('(');
        sb.append(mConfigTable.getKEY()).append(',');
        sb.append(mConfigTable.getVALUE()).append(')').append(' ');
        sb.append("VALUES");sb.append('(').append('?')
                .append(',').append('?').append(')');

        String[] objs = {k,v};
        execSql(sb.toString(),objs);
    }

    /**
     * Reads only the first matching row, so it returns an empty string when no row matches or the
     * query throws. The finally block closes the cursor in every case.
     */
    public String getValueByKey(String key){
        String s = "";
        Cursor cursor = null;
        StringBuffer sb = null;
        try{

            sb = new StringBuffer("SELECT").append(' ');
            sb.append(mConfigTable.getVALUE()).append(' ');
            sb.append("FROM").append(' ');
            sb.append("w_config").append(' ');
            sb.append("WHERE").append(' ');
            sb.append(mConfigTable.getKEY()).append(' ');
            sb.append("=").append(' ');




            sb.append('?');
            String[] args = {key};

            cursor = this.rawQuery(sb.toString(),args);

            if(cursor!=null&&cursor.moveToNext()){
                s = cursor.getString(0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            if(cursor!=null){
                cursor.close();
            }
        }
        return s;
    }

    public void updateValueByKey(String key,String value){
        StringBuffer sb = new StringBuffer("UPDATE").append(' ');
        sb.append("w_config").append(' ');
        sb.append("SET").append(' ');
        sb.append(mConfigTable.getVALUE());
        sb.append('=');
        sb.append('?').append(' ');
        sb.append("WHERE").append(' ');
        sb.append(mConfigTable.getKEY());
        sb.append('=').append('?');

        // The order must follow the placeholders, so the SET value comes before the WHERE key.
        Object[] values = {value,key};
        execSql(sb.toString(),values);
    }

    public void deleteValueByKey(String key){
        StringBuffer sb = new StringBuffer("DELETE FROM").append(' ');
        sb.append("w_config").append(' ');
        sb.append("WHERE").append(' ');
        sb.append(mConfigTable.getKEY());
        sb.append(" = ").append('?');
        Object[] values = {key};

        this.execSql(sb.toString(),values);
        Log.w("aaaaaa","sss="+sb.toString());
    };

    /**
     * Delegates to the base class's deleteTable for the config table.
     */
    public void deleteData(){
        this.deleteTable("w_config");
    }

}
