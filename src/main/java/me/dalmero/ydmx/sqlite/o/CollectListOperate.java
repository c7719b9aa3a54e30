/*
 * Gives one shared operator on a named database, built through the inherited helper and rebuilt
 * whenever the requested name differs from the static curr_db_name; it adds no queries of its own.
 */
package me.dalmero.ydmx.sqlite.o;

import android.content.Context;

import me.dalmero.ydmx.sqlite.SiyuDatabaseOperate;

public class CollectListOperate extends SiyuDatabaseOperate {

	private static CollectListOperate mCollectListOperate;
	
	public static CollectListOperate getInstance(Context mContext,String db_name){
		if (mCollectListOperate == null) {
			mCollectListOperate = new CollectListOperate(mContext,db_name);
		}else if (!curr_db_name.equals(db_name)) {
			mCollectListOperate = new CollectListOperate(mContext,db_name);
		}
		return mCollectListOperate;
	}
	
	private CollectListOperate(Context mContext,String db_name){
		super(mContext,db_name);
	}
	
}
