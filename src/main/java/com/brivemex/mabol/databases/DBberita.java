/*
 * Keeps a local SQLite database, mabols.db at schema version 1, with three tables: news,
 * predictions and schedule rows. Each insert method first looks up the row's id and inserts only
 * when no match is found, so sending the same item again adds no duplicate row; each one opens the
 * writable database itself and closes it before returning. The Count methods return row totals,
 * some filtered by a kategori value, and deleteDataLama empties the news table. Callers pass a row
 * as a HashMap keyed mostly by column name.
 */
package com.brivemex.mabol.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.HashMap;

public class DBberita extends SQLiteOpenHelper {
/**
 * Handle shared by all methods and reassigned from getWritableDatabase() on every call; the insert
 * methods close it at the end, while the count and delete methods return with it still open.
 */
SQLiteDatabase database;
String TBnews="TBnews";
String TBprediksi="TBprediksi";
String TBjadwal="TBjadwal";

  private static final String LOGCAT = null;

  public DBberita(Context applicationcontext) {
      // The file name and version 1 are fixed here; SQLiteOpenHelper calls onUpgrade when a higher
      // version number is passed on a later open.
      super(applicationcontext, "mabols.db", null, 1);
      Log.d(LOGCAT,"Created DB mabols.db");
  }
  
  @Override
  public void onCreate(SQLiteDatabase database) {
      String query;
      String query2;
      String query3;
      
      // Each id column is INTEGER PRIMARY KEY, so SQLite uses it as the rowid and refuses a second
      // row with the same id.
      query = "CREATE TABLE "+TBnews+" ( id_news INTEGER PRIMARY KEY, judul VARCHAR, tanggal DATETIME, desk text, gambar text, kategori VARCHAR)";
      // judul_prediksi and desk are NOT NULL, so an insert whose map lacks either key is rejected
      // and insert() returns -1.
      query2 = "CREATE TABLE "+TBprediksi+" ( id_prediksi INTEGER PRIMARY KEY, judul_prediksi VARCHAR not null, tanggal DATETIME, desk text not null, gambar text, kategori VARCHAR)";
      // tanggal is VARCHAR in this table, unlike the DATETIME columns of the other two; alaram and
      // stsjadwal are integer flags that insertDataJadwal sets to 0.
      query3 = "CREATE TABLE "+TBjadwal+" ( id_jadwal INTEGER PRIMARY KEY, pertandingan VARCHAR, tanggal VARCHAR, tgl_siaran DATETIME, kompetisi VARCHAR, siaran VARCHAR, status VARCHAR, alaram INTEGER, stsjadwal INTEGER)";
     
      database.execSQL(query);
      database.execSQL(query2);
      database.execSQL(query3);
      Log.d(LOGCAT,"Created Table " + TBnews);
  }

  @Override
  public void onUpgrade(SQLiteDatabase database, int version_old, int current_version) {
      String query;
      query = "DROP TABLE IF EXISTS " + TBnews;
      database.execSQL(query);
      onCreate(database);
  }
  
  public void insertData(HashMap<String, String> queryValues) {
	  database = this.getWritableDatabase();
	  String SeleqQuery="SELECT * FROM "+TBnews+" WHERE id_news=?";
	  // String.valueOf turns a missing id_news key into the text "null" instead of a null
	  // argument, so the lookup matches no row.
	  Cursor cur = database.rawQuery(SeleqQuery,  new String[]{String.valueOf(queryValues.get("id_news"))});
	  int hit=cur.getCount();
	  Log.d("dataAda", "ID= "+ queryValues.get("id_news")+" SUdah ada ="+ hit );
	  // Only ids not yet stored are inserted; a row that already exists is left unchanged, so new
	  // content for a known id is not saved.
	  if(hit==0){
		  ContentValues values = new ContentValues(); 
		  values.put("id_news", queryValues.get("id_news"));
		  values.put("judul", queryValues.get("judul"));
		  values.put("tanggal", queryValues.get("tanggal"));
		  values.put("desk", queryValues.get("desk"));
		  values.put("gambar", queryValues.get("gambar"));
		  values.put("kategori", queryValues.get("kategori"));
		  database.insert(TBnews, null, values);
	  }
	  else{
		  Log.d("dataAda", "ID= "+ queryValues.get("id_news")+" SUdah ada" );
	  }
	  cur.close();
	  database.close();
  }
  
  public void insertDataPrediksi(HashMap<String, String> queryValues) {
	  database = this.getWritableDatabase();
	  String SeleqQuery="SELECT * FROM "+TBprediksi+" WHERE id_prediksi=?";
	  Cursor cur = database.rawQuery(SeleqQuery,  new String[]{String.valueOf(queryValues.get("id_prediksi"))});
	  int hit=cur.getCount();
	  
	  if(hit==0){
		  ContentValues values = new ContentValues(); 
		  values.put("id_prediksi", queryValues.get("id_prediksi"));
		  values.put("judul_prediksi", queryValues.get("judul_prediksi"));
		  values.put("tanggal", queryValues.get("tanggal"));
		  values.put("desk", queryValues.get("desk"));
		  values.put("gambar", queryValues.get("gambar"));
		  values.put("kategori", queryValues.get("kategori"));
	      database.insert(TBprediksi, null, values);
		  Log.d("dataAda", "ID= "+ queryValues.get("id_prediksi")+" Ga ada(MasukDB) ="+hit );
	  }
	  else{
		  Log.d("dataAda", "ID= "+ queryValues.get("id_prediksi")+" SUdah ada" );
	  }
	  cur.close();
	  database.close(); 
  }
public void insertDataJadwal(HashMap<String, String> queryValues) {
	  database = this.getWritableDatabase();
	  // The lookup matches only rows whose stsjadwal and alaram are still 0. A row with the same
	  // id but either flag changed counts as absent, so the insert is tried, and the primary key
	  // then makes it return -1.
	  String SeleqQuery="SELECT * FROM "+TBjadwal+" WHERE id_jadwal=? and stsjadwal=0 and alaram=0";
	  Cursor cur = database.rawQuery(SeleqQuery,  new String[]{String.valueOf(queryValues.get("id_jadwal"))});
	  int hit=cur.getCount();
	  Log.d("dataAda", "ID= "+ queryValues.get("id_jadwal")+" SUdah ada ="+ hit );
	  if(hit==0){
		  ContentValues values = new ContentValues(); 
		  values.put("id_jadwal", queryValues.get("id_jadwal"));
		  // The caller's key is tgl, but the value is stored in the tanggal column.
		  values.put("tanggal", queryValues.get("tgl"));
		  values.put("pertandingan", queryValues.get("pertandingan"));
		  values.put("tgl_siaran", queryValues.get("tgl_siaran"));
		  values.put("siaran", queryValues.get("siaran"));
		  values.put("kompetisi", queryValues.get("kompetisi"));
		  values.put("status", queryValues.get("status"));
		  // New schedule rows always start with both flags at 0.
		  values.put("alaram", 0);
		  values.put("stsjadwal", 0);
	      database.insert(TBjadwal, null, values);
	  }
	  else{
		  Log.d("dataAda", "ID= "+ queryValues.get("id_jadwal")+" SUdah ada" );
	  }
	  cur.close();
	  database.close();
}

public int CountJADWAL(){
	
	 database = this.getWritableDatabase();
	  String SeleqQuery="SELECT * FROM "+TBjadwal;
	  Cursor cur = database.rawQuery(SeleqQuery,  null);
	  // Only the number of rows in the result set is used; no column is read.
	  int hit=cur.getCount();
	  cur.close();
	  return hit;
}

public int CountPrediksi(){
	
	 database = this.getWritableDatabase();
	  String SeleqQuery="SELECT * FROM "+TBprediksi;
	  Cursor cur = database.rawQuery(SeleqQuery,  null);
	  int hit=cur.getCount();
	  cur.close();
	  return hit;
}

public int CekIDPrediksi(String Idnews){
	
	 database = this.getWritableDatabase();
	  String SeleqQuery="SELECT * FROM "+TBprediksi+" WHERE id_prediksi=?";
	  // Returns 0 or 1, because id_prediksi is the primary key.
	  Cursor cur = database.rawQuery(SeleqQuery,  new String[]{String.valueOf(Idnews)});
	  int hit=cur.getCount();
	  cur.close();
	  return hit;
}


public int CountGosip(){
	
	 database = this.getWritableDatabase();
	  String SeleqQuery="SELECT * FROM "+TBnews+" WHERE kategori=11 ";
	  Cursor cur = database.rawQuery(SeleqQuery,  null);
	  int hit=cur.getCount();
	  cur.close();
	  return hit;
}

public int CountBerita(){
	
	 database = this.getWritableDatabase();
	  // Counts rows whose kategori is neither 11 nor 12, which includes rows with 999. Rows with a
	  // NULL kategori are left out, because != against NULL is never true in SQL.
	  String SeleqQuery="SELECT * FROM "+TBnews+" WHERE kategori!=11 AND kategori !=12 ";
	  Cursor cur = database.rawQuery(SeleqQuery,  null);
	  int hit=cur.getCount();
	  cur.close();
	  return hit;
}

public int CountTerpopuler(){
	
	 database = this.getWritableDatabase();
	  String SeleqQuery="SELECT * FROM "+TBnews+" WHERE kategori=999 ";
	  Cursor cur = database.rawQuery(SeleqQuery,  null);
	  int hit=cur.getCount();
	  cur.close();
	  return hit;
}


public int CountKomunitas(){
	
	 database = this.getWritableDatabase();
	  String SeleqQuery="SELECT * FROM "+TBnews+" WHERE kategori=12 ";
	  Cursor cur = database.rawQuery(SeleqQuery,  null);
	  int hit=cur.getCount();
	  cur.close();
	  return hit;
}
  public boolean deleteDataLama() {
	  Log.d(LOGCAT,"delete");
	  database = this.getWritableDatabase();
	  // Removes every news row and returns true only when at least one row was deleted, so an
	  // empty table gives false.
	  return database.delete(TBnews, null, null) > 0;
  }
 }
