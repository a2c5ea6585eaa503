/*
 * Wraps any iCompanySource and passes each insert and query straight through, returning the
 * source's Flowables as they are. getInstance stores the first instance statically. The source
 * given on later calls is ignored, so the first caller decides which source backs the shared
 * repository.
 */
package com.example.allcarremote.ModelData;

import com.example.allcarremote.ModelClass.Company;

import io.reactivex.Flowable;

import java.util.List;

public class CompanyRepository implements iCompanySource {

    private static CompanyRepository instance;
    private iCompanySource companySource;

    public CompanyRepository(iCompanySource companySource) {
        this.companySource = companySource;
    }



    public static CompanyRepository getInstance(iCompanySource companySource){
        if (instance == null){
            instance = new CompanyRepository(companySource);
        }
        return instance;
    }

    @Override
        public Flowable<Company> getCompanyById(int compId) {
            return companySource.getCompanyById(compId);
        }

    @Override
        public Flowable<List<Company>> getAllCompanies() {
            return companySource.getAllCompanies();
        }

    @Override
    public void insertCompany(Company... comp) {
        companySource.insertCompany(comp);
    }
}
