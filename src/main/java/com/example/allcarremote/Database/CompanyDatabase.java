/*
 * Holds the Room database with the single Company table and hands out one shared instance per
 * process, built lazily on the first getInstance call. Callers then reach rows through companyDAO.
 */
package com.example.allcarremote.Database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.example.allcarremote.ModelClass.Company;
import com.example.allcarremote.ModelData.CompanyDAO;

/**
 * The app's one database file. Room builds it through CompanyDatabase_Impl in this package.
 */
@Database(entities = {Company.class}, version = 1, exportSchema = false)
public abstract class CompanyDatabase extends RoomDatabase {

    private static CompanyDatabase instance;

    public abstract CompanyDAO companyDAO();

    public static CompanyDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is used, so the cached instance does not hold on to the
            // calling screen.
            instance = Room.databaseBuilder(context.getApplicationContext(), CompanyDatabase.class, "Company-Database").build();
        }
        return instance;
    }
}
