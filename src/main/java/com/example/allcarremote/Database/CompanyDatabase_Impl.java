/*
 * Concrete Room database that creates, drops and clears the Company table and supplies its DAO.
 * createOpenHelper wires in a RoomOpenHelper whose delegate creates the table on a fresh file. On
 * each open, the delegate stores the connection and starts the invalidation tracker that watches
 * Company, which is how table changes reach observers such as those in RxRoom.createFlowable.
 * companyDAO builds one CompanyDAO_Impl lazily and reuses it afterwards.
 */
package com.example.allcarremote.Database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.example.allcarremote.ModelData.CompanyDAO;
import com.example.allcarremote.ModelData.CompanyDAO_Impl;

public final class CompanyDatabase_Impl extends CompanyDatabase {
  private volatile CompanyDAO _companyDAO;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The identity hash stands for this schema; Room stores it and checks it on every open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // AUTOINCREMENT lets an insert with id 0 take a new value, and the nullable name column
        // matches Company's @Nullable field.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Company` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `Company`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the open connection and starts change tracking on it, which the Flowable observers
        // of Company depend on.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, "company-v1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "Company");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread. The delete runs inside a transaction, so it removes
    // either every row or none.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Company`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CompanyDAO companyDAO() {
    // Double-checked locking: the volatile field lets later calls skip the lock once the DAO
    // exists, and the second check inside the lock stops two threads from both creating one.
    if (_companyDAO != null) {
      return _companyDAO;
    }
    synchronized (this) {
      if (_companyDAO == null) {
        _companyDAO = new CompanyDAO_Impl(this);
      }
      return _companyDAO;
    }
  }
}
