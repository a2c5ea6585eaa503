/*
 * Lets the user choose a car company from a searchable dialog, records the choice and, after a 3 s
 * wait dialog, moves to StartActivity. onCreate shows any pending interstitial, loads a native ad,
 * builds the repository and subscribes to the company table; the names from each non-empty
 * emission go into items, the list the SpinnerDialog is built with. If the table is empty, the
 * names in cars are inserted once each, one insert per name on the io scheduler. Picking a name
 * stores it in the static StartActivity.selectedCar and starts runAnim, which navigates through
 * the ad queue when online and directly when offline.
 */
package com.example.allcarremote.Activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.allcarremote.Database.CompanyDatabase;
import com.example.allcarremote.ModelClass.Company;
import com.example.allcarremote.ModelData.CompanyDataSource;
import com.example.allcarremote.ModelData.CompanyRepository;
import com.example.allcarremote.R;
import com.example.app_advertise.AddUtils_1.All_Banner_Data;
import com.example.app_advertise.AddUtils_1.Click_advertise;
import com.example.app_advertise.AddUtils_1.ConnectionDetector;
import com.example.app_advertise.AddUtils_1.Intertial_44;
import com.example.app_advertise.AddUtils_1.Native_11;
import com.example.app_advertise.AddUtils_1.advertise_constants;

import in.galaxyofandroid.spinerdialog.OnSpinerItemClick;
import in.galaxyofandroid.spinerdialog.SpinnerDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

public class CompanyActivity extends AppCompatActivity {

    /**
     * Seed names are written to the database only when the companies table comes back empty. Some
     * names appear more than once; runInsertCode stores each name once.
     */
    String []cars={"Honda" ,"Nissan" ,"Ford" ,"Toyota" ,"BMW" ,"Audi" ,"Kia Motors" ,"Suzuki" ,"Maruti Suzuki" ,"RAM Trucks"
            ,"Cadillac" ,"Foton" ,"New Flyer" ,"Proton" ,"Brilliance" ,"China Motor Corp" ,"GAZ" ,"BYD" ,"Mazda" ,"Land Rover",
        "Mahindra and Mahindra" ,"Lexus" ,"Ferrari" ,"Harley-Davidson" ,"Dongfeng Motor" ,"Hino" ,"Daihatsu" ,"Jeep" ,"Pang Da Automobile" ,"Changan",
        "Infiniti" ,"Smart" ,"Volvo" ,"Isuzu" ,"UD Trucks" ,"Hero" ,"Maserati" ,"Lamborghini" ,"Eicher" ,"DAF",
        "GAC Group" ,"Xiamen King Long" ,"Zhengzhou Yutong Bus" ,"Haima" ,"Bajaj Auto" ,"Holden" ,"SAIC" ,"Opel" ,"Kenworth" ,"Scania",
        "Lincoln" ,"Great Wall Motors" ,"Dodge" ,"Tata Motors" ,"Volkswagen" ,"Mercedes-Benz" ,"Porsche" ,"Hyundai Motors" ,"Renault" ,"Peugeot",
        "Lincoln" ,"Chevrolet" ,"Fiat" ,"Daimler" ,"General Motors" ,"GMC" ,"Citro\u00ebn" ,"MINI" ,"Subaru" ,"Kamaz",
        "Mack" ,"Alfa Romeo" ,"Renault" ,"SSangYong" ,"Saab" ,"Lancia" ,"BYD" ,"GAZ" ,"Ashok Leyland" ,"Brilliance",
        "FAW Tianjin" ,"Proton" ,"UAZ" ,"Sinotruk" ,"UMW" ,"Drb-Hicom" ,"Foton" ,"Geely" ,"Tesla Motors" ,"JAC",
        "JMC" ,"Vauxhall" ,"Scion" ,"Seat" ,"Rolls Royce (Auto)" ,"Avtovaz" ,"Acura" ,"Bentley" ,"Skoda" ,"Renault Trucks",
        "Cadillac" ,"RAM Trucks" ,"FAW"};

    TextView tvSelectedCar;
    SpinnerDialog spinnerDialog;
    ArrayList<String> items = new ArrayList<>();

    CompositeDisposable compositeDisposable;
    CompanyRepository companyRepository;

    ConnectionDetector cd;
    RelativeLayout rl_ad;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company);
        cd = new ConnectionDetector(CompanyActivity.this);

        // MenuActivity and MainActivity check this same static flag in the same way at the start
        // of onCreate, before any views are looked up.
        if(advertise_constants.adname.equalsIgnoreCase(advertise_constants.Fb_Inter)){
            Intertial_44.FbInterstitialAd.show();
            advertise_constants.adname="b";
        }

        rl_ad = findViewById(R.id.rl_ad);
        // The native ad count is copied from a Click_advertise field into the shared static just
        // before Native_11 reads it.
        All_Banner_Data.ads_count_native=Click_advertise.splashsc_sd_native;
        new Native_11(0,CompanyActivity.this,rl_ad,rl_ad, All_Banner_Data.ads_count_native,true);


        tvSelectedCar=findViewById(R.id.tvSelectedCar);

        // Must exist before loadData adds its subscription; onDestroy clears it.
        compositeDisposable=new CompositeDisposable();
        // The DAO is wrapped by the data source and then by the repository, each through
        // getInstance. This has to run before loadData, which reads companyRepository.
        companyRepository=CompanyRepository.getInstance(CompanyDataSource.getInstance(CompanyDatabase.getInstance(this).companyDAO()));
        loadData();

        // items may still be empty here, because loadData only posts its result to the main
        // thread, and that delivery runs after onCreate returns.
        spinnerDialog=new SpinnerDialog(this,items,"Select or Search Car Company",R.style.CustomAlertDialog,"Close");

        spinnerDialog.setCancellable(true);
        spinnerDialog.setShowKeyboard(false);
        spinnerDialog.bindOnSpinerListener(new OnSpinerItemClick() {
            @Override
            public void onClick(String item, int position) {
                // runAnim only posts its work, so the label and StartActivity.selectedCar are both
                // set well before the delayed navigation runs 3 s later.
                runAnim();
                spinnerDialog.closeSpinerDialog();
                tvSelectedCar.setText(item);
                StartActivity.selectedCar=item;
            }

        });

        findViewById(R.id.ivSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivSearchOnClick(v);
            }
        });
        findViewById(R.id.btnCompany).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnCompanyOnClick(v);
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Disposing loadData's subscription stops later emissions from reaching items or showing a
        // Toast once the activity is gone.
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * The Handler is created on the main thread, so the runnable also runs there. The progress
     * dialog can't be cancelled, so it blocks input for the full 3000 ms. After that delay the ad
     * queue takes over when cd reports a connection. Otherwise StartActivity is started only if
     * resolveActivity finds an activity to handle the intent.
     */
    public void runAnim() {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressDialog.dismiss();
                All_Banner_Data.ads_count_Inter = Click_advertise.splash_sc_ad_inter;
                if (cd.isConnectingToInternet()) {
                    Intertial_44.AdShowQue(0, CompanyActivity.this, CompanyActivity.this, StartActivity.class, "", All_Banner_Data.ads_count_Inter);
                } else {
                    Intent intent = new Intent(CompanyActivity.this, StartActivity.class);
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    }
                }
            }
        }, 3000);
    }

    private void loadData() {
        // subscribeOn puts the query on the io scheduler wherever it sits in the chain. observeOn
        // delivers results on the main thread, so items and the Toast are touched there. The
        // disposable is kept in compositeDisposable and disposed in onDestroy.
        compositeDisposable.add(companyRepository.getAllCompanies()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer<List<Company>>() {
                    @Override
                    public void accept(List<Company> companies) throws Exception {
                        // On an empty result the table is seeded and nothing is added to items in
                        // this call. Names enter items only from a non-empty emission, and each
                        // emission holds the whole table, so it replaces what items held.
                        if(companies.size()==0){
                            runInsertCode();
                        }else {
                            items.clear();
                            for (Company com:companies){
                               items.add(com.getName());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // In RxJava, no further lists arrive after onError, so items keeps
                        // whatever it last held, which is empty on a first failure.
                        Toast.makeText(CompanyActivity.this, throwable.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }));

    }

    /**
     * Starts one insert per distinct name in cars, in their first order. Each insert is a separate
     * subscription with no ordering between them.
     */
    public void runInsertCode() {
     // For example, "Lincoln", "Cadillac" and "RAM Trucks" each occur twice in cars, but only the
     // first occurrence of each becomes a Company.
     for (String str:new LinkedHashSet<>(Arrays.asList(cars))){
         saveCompaniesToDb(new Company(str));
        }
    }

    /**
     * Wraps a blocking insert in an Observable so that it runs on the io scheduler. It emits no
     * items, only onComplete, so the first consumer is never called. An exception thrown by
     * insertCompany inside subscribe is passed to onError, and that handler runs on the main
     * thread.
     */
    public void saveCompaniesToDb(final Company company) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                companyRepository.insertCompany(company);
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The "insertExcp" prefix sets insert failures apart from the
                        // plain-message Toast that loadData shows for read failures.
                        Toast.makeText(CompanyActivity.this, "insertExcp" + "\n" + throwable.getMessage(),
                                Toast.LENGTH_LONG).show();
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                });
    }

    /**
     * The search icon and btnCompany both open the same dialog.
     */
    public void ivSearchOnClick(View view) {
        spinnerDialog.showSpinerDialog();
    }

    public void btnCompanyOnClick(View view) {
        spinnerDialog.showSpinerDialog();
    }

    @Override
    public void onBackPressed() {
        // Ends this activity directly, without going through the default back handling.
        finish();
    }
}
