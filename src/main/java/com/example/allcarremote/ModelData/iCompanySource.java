/*
 * Defines the company operations that CompanyDataSource and CompanyRepository both implement,
 * which lets the repository wrap either one.
 */
package com.example.allcarremote.ModelData;

import com.example.allcarremote.ModelClass.Company;

import io.reactivex.Flowable;

import java.util.List;

public interface iCompanySource {

    void insertCompany(Company... comp);


    Flowable<Company> getCompanyById(int compId);

    Flowable<List<Company>> getAllCompanies();

}
