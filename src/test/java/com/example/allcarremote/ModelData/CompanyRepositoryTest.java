/*
 * Tests CompanyRepository over a real Room database under Robolectric: inserting, listing as a
 * stream that emits again on change, looking up by id, and a failing batch insert. newRepository
 * clears the static instance fields of the database, data source and repository by reflection and
 * rebuilds the chain. Other test classes call it too, to start clean.
 */
package com.example.allcarremote.ModelData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.example.allcarremote.Database.CompanyDatabase;
import com.example.allcarremote.ModelClass.Company;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.TestSubscriber;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CompanyRepositoryTest {

    /** The singletons outlive a test here; each test gets them anew over its own database file. */
    public static CompanyRepository newRepository() throws Exception {
        // Each of the three classes must keep its singleton in a static field named instance. All
        // three are cleared before any is rebuilt.
        for (Class<?> type : new Class<?>[]{CompanyDatabase.class, CompanyDataSource.class, CompanyRepository.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        return CompanyRepository.getInstance(CompanyDataSource.getInstance(
                CompanyDatabase.getInstance(RuntimeEnvironment.getApplication()).companyDAO()));
    }

    /** Room refuses the main thread, which the test runs on. */
    static void insert(CompanyRepository repository, Company... companies) {
        // blockingAwait rethrows any insert error in the calling test, which is how the failing
        // batch surfaces as a RuntimeException.
        Completable.fromAction(() -> repository.insertCompany(companies)).subscribeOn(Schedulers.io()).blockingAwait();
    }

    static List<String> names(List<Company> companies) {
        List<String> names = new ArrayList<>();
        for (Company company : companies) {
            names.add(company.getName());
        }
        return names;
    }

    @Test
    public void insertsListsAndFindsCompanies() throws Exception {
        CompanyRepository repository = newRepository();
        insert(repository, new Company("Honda"), new Company("Ford"));
        TestSubscriber<List<Company>> all = repository.getAllCompanies().test();
        all.awaitCount(1);
        assertEquals(List.of("Honda", "Ford"), names(all.values().get(0)));

        insert(repository, new Company("BMW"));
        // The stream emits again after the insert because Company is tracked for changes. The last
        // value is used because more than one may have arrived.
        all.awaitCount(2);
        List<Company> latest = all.values().get(all.valueCount() - 1);
        assertEquals(List.of("Honda", "Ford", "BMW"), names(latest));

        TestSubscriber<Company> bmw = repository.getCompanyById(latest.get(2).getId()).test();
        bmw.awaitCount(1);
        assertEquals("BMW", bmw.values().get(0).getName());
        // No row has id 999, so the stream stays silent, neither emitting nor failing.
        TestSubscriber<Company> unknown = repository.getCompanyById(999).test();
        unknown.await(500, TimeUnit.MILLISECONDS);
        unknown.assertNoValues().assertNoErrors();
    }

    /** A stored id aborts the whole batch; a null name is stored as null. */
    @Test
    public void batchWithStoredIdKeepsNoRow() throws Exception {
        CompanyRepository repository = newRepository();
        insert(repository, new Company(null));
        Company duplicate = new Company("Audi");
        duplicate.setId(1);
        // Kia would be a new row, but the id clash aborts the whole batch, so only the first row
        // remains.
        assertThrows(RuntimeException.class, () -> insert(repository, new Company("Kia"), duplicate));

        List<Company> stored = repository.getAllCompanies().blockingFirst();
        assertEquals(1, stored.size());
        assertEquals(null, stored.get(0).getName());
    }
}
