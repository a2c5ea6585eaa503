/*
 * Forwards each iCompanySource call unchanged to the CompanyDAO it was built with. getInstance
 * keeps one shared instance in a static field. The DAO from the first call is kept, and later
 * calls return that instance and ignore their argument.
 */
package com.example.allcarremote.ModelData;

import com.example.allcarremote.ModelClass.Company;

import io.reactivex.Flowable;

import java.util.List;

public class CompanyDataSource implements iCompanySource {

    private static CompanyDataSource instance;
    private CompanyDAO companyDAO;

    /**
     * This constructor is public, so separate instances can still be made outside getInstance.
     */
    public CompanyDataSource(CompanyDAO companyDAO) {
        this.companyDAO = companyDAO;
    }

    public static CompanyDataSource getInstance(CompanyDAO companyDAO) {
        if (instance == null) {
            instance = new CompanyDataSource(companyDAO);
        }
        return instance;
    }

    @Override
    public Flowable<Company> getCompanyById(int compId) {
        return companyDAO.getCompanyById(compId);
    }

    @Override
    public Flowable<List<Company>> getAllCompanies() {
        return companyDAO.getAllCompanies();
    }

    @Override
    public void insertCompany(Company... comp) {
        companyDAO.insertCompany(comp);
    }
}
