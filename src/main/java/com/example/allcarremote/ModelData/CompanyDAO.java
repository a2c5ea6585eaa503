/*
 * Declares the Room data access contract for Company rows: a varargs insert and two queries that
 * return RxJava Flowables, which re-emit when the Company table changes.
 */
package com.example.allcarremote.ModelData;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.example.allcarremote.ModelClass.Company;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface CompanyDAO {

    @Insert
    void insertCompany(Company... comp);

    @Query("SELECT * FROM Company WHERE id=:compId")
    Flowable<Company> getCompanyById(int compId);

    @Query("SELECT * FROM Company")
    Flowable<List<Company>> getAllCompanies();

}
