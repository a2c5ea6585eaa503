/*
 * Implements CompanyDAO on a RoomDatabase. An insert runs the shared insertion adapter inside one
 * transaction. Each query binds its arguments into a pooled RoomSQLiteQuery and wraps a
 * cursor-reading Callable in an RxRoom Flowable, which reruns that Callable when the Company table
 * is invalidated. The statement goes back to the pool only when the Callable is finalized, so it
 * stays usable for as long as the Flowable can rerun.
 */
package com.example.allcarremote.ModelData;

import android.annotation.SuppressLint;
import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.example.allcarremote.ModelClass.Company;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CompanyDAO_Impl implements CompanyDAO {
  public final RoomDatabase __db;
  
  private final EntityInsertionAdapter __insertionAdapterOfCompany;
  
  public CompanyDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCompany = new EntityInsertionAdapter<Company>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends NULL instead of 0 for the id. For example, a Company with id 0 binds
        // NULL, while id 5 binds 5. OR ABORT makes a constraint conflict fail the statement.
        return "INSERT OR ABORT INTO `Company`(`id`,`name`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Company value) {
        stmt.bindLong(1, value.getId());
        // A missing name is bound as SQL NULL rather than being passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
      }
    };
  }

  @SuppressLint("RestrictedApi")
  @Override
  public void insertCompany(Company... comp) {
    // If the adapter throws partway through the array, setTransactionSuccessful is skipped.
    // endTransaction then rolls back every row of the batch, not only the failing one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCompany.insert(comp);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @SuppressLint("RestrictedApi")
  @Override
  public Flowable<Company> getCompanyById(int compId) {
    final String _sql = "SELECT * FROM Company WHERE id=?";
    // The pooled statement is sized for one argument. Binding is 1-based, so index 1 fills the
    // single ?.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, compId);
    return RxRoom.createFlowable(__db, false, new String[]{"Company"}, new Callable<Company>() {
      @Override
      public Company call() throws Exception {
        // Column indices are looked up by name on every run, so a missing column throws here
        // instead of reading the wrong field.
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final Company _result;
          // Only the first row is read. With no matching id the Callable returns null rather than
          // an empty Company.
          if(_cursor.moveToFirst()) {
            _result = new Company();
            _result.setId(_cursor.getInt(_cursorIndexOfId));
            _result.setName(_cursor.getString(_cursorIndexOfName));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Company>> getAllCompanies() {
    final String _sql = "SELECT * FROM Company";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createFlowable(__db, false, new String[]{"Company"}, new Callable<List<Company>>() {
      @Override
      public List<Company> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          // The list is pre-sized to the row count. An empty table yields an empty list, not null.
          final List<Company> _result = new ArrayList<Company>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Company _item;
            _item = new Company();
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
