/*
 * Builds the post-login home dashboard. onCreate reads the saved login profile from the
 * "LoginPrefs" preferences into static fields, then uses the stored user_type to pick one grid
 * adapter and one tile-building method, and shows the tiles in a two-column RecyclerView under an
 * image slider and a scrolling notice banner. Students get their own tile list (albumList1) and a
 * notice fetched from the server; every other role uses the shared albumList. The navigation
 * drawer handles logout, profile, password change and the web page. While the activity is resumed,
 * a local broadcast receiver turns "registrationComplete" and "pushNotification" intents into
 * notifications.
 */
package com.CALVAFEN.myglobalapp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.CALVAFEN.Class4.Class4Adapter;
import com.CALVAFEN.Class4.SardarPatelAdapter;
import com.CALVAFEN.Dashboard.TextSliderViews;
import com.CALVAFEN.FCM.NotificationUtils;
import com.CALVAFEN.Login.ChangePassword;
import com.CALVAFEN.Login.Loginact;
import com.CALVAFEN.Login.WebPageActivity;
import com.CALVAFEN.R;
import com.CALVAFEN.Registrar.activity.RegistrarAdapter;
import com.CALVAFEN.Student.fragment.StudentNoticeFrag;
import com.CALVAFEN.Student.model.Notice;
import com.CALVAFEN.canteen.CanteenAdapter;
import com.CALVAFEN.chairman.FacultyMainActivity;
import com.CALVAFEN.chairman.StudentMainActivity;
import com.CALVAFEN.director.activity.DirectorMainActivity;
import com.CALVAFEN.director.adapter.DirectorAdapter;
import com.CALVAFEN.hod.activity.HodMainClass;
import com.CALVAFEN.hod.adapter.HodAdapter;
import com.CALVAFEN.regional.RegionalAdapter;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;
import com.CALVAFEN.teacher.studantAttandance.adapter.FacultyAdapter;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as both the drawer's item listener (wired in setupDeawer) and the slider's click listener
 * (set on each slide in setupSlider).
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener
{
    private RecyclerView recyclerView;
    /**
     * Student adapter over albumList1. Every tile builder in this class calls notifyDataSetChanged
     * on this adapter after adding its tiles.
     */
    private AlbumsAdapter adapter;
    /**
     * All of these role adapters wrap the same albumList instance, and onCreate attaches exactly
     * one of them. Whichever one is attached therefore reads the tiles that the matching builder
     * appends.
     */
    protected FacultyAdapter facultyAdapter;
    protected ChairmanAdapter chairmanAdapter;
    protected DirectorAdapter directorAdapter;
    protected HodAdapter hodAdapter;
    protected RegistrarAdapter registrarAdapter;
    protected CanteenAdapter canteenAdapter;
    protected RegionalAdapter regionalAdapter;
    protected Class4Adapter class4Adapter;
    protected SardarPatelAdapter sardarPatelAdapter;



    /**
     * albumList holds the Album tiles (a name, a number and a drawable id) for every non-student
     * role; albumList1 holds the AlbumStudnt tiles for a student login.
     */
    private List<Album> albumList;
    private List<AlbumStudnt> albumList1;
    /**
     * Image carousel built in setupSlider. Its auto-cycling is started in onStart and stopped in
     * onStop, and it is hidden for students.
     */
    private SliderLayout mDemoSlider;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    /**
     * These are copies of the LoginPrefs values, overwritten in every onCreate. They are public
     * static so other classes can read the signed-in user's ids without an instance. Because the
     * getString default is "", a missing key leaves an empty string, not null, once onCreate has
     * run.
     */
    public static String user_name;
    public static String type;
    public static String user_id;
    public static String user_main_id;
    /**
     * Course, branch, semester, section and session-year values for a student login, read from the
     * same preferences as the fields above.
     */
    public static String stu_cource_id;
    public static String stu_branch_id;
    public static String stu_sem_id;
    public static String stu_section;
    public static String stu_session_year;
    public static String user_logged_type;
    Context mContext;
    /**
     * mBody, message and tittle are written by the broadcast receiver on each intent it accepts;
     * they keep only the most recent notification's extras.
     */
    String mBody;
    CoordinatorLayout rootLayout;
    ActionBarDrawerToggle drawerToggle;
    String user_type;
    /**
     * marquee is the scrolling notice banner. For students it shows the first server notice and
     * opens the notice screen when tapped.
     */
    TextView marquee,notice;

    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it only receives
     * broadcasts while the activity is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;


    /**
     * Assigned at the end of onCreate, which is always before onResume first registers the
     * receiver that uses it.
     */
    NotificationUtils notificationUtils;
    String message;
    String tittle;
    Toolbar toolbar;
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_main22);
        toolbar = (Toolbar) findViewById (R.id.toolbar);
        // setSupportActionBar must run before setupDeawer, because that method calls
        // getSupportActionBar() and hands this toolbar to the drawer toggle; in the other order
        // getSupportActionBar() would return null.
        setSupportActionBar (toolbar);


        setupDeawer ();
        // The slider has to exist before the role branch below, since the student branch hides
        // mDemoSlider and onStart starts its cycling.
        setupSlider ();


        marquee = (TextView) findViewById (R.id.new_banner);
        // A TextView set up for marquee ellipsizing only scrolls while it is selected, so this
        // call is what makes the banner text move.
        marquee.setSelected (true);

        recyclerView = (RecyclerView) findViewById (R.id.recycler_view);
        albumList = new ArrayList<> ();
        albumList1 = new ArrayList<> ();
        // The student adapter gets albumList1, and every other adapter shares albumList. Both
        // lists are still empty here and are filled by the builder that the role branch picks.
        adapter = new AlbumsAdapter (this, albumList1);
        facultyAdapter = new FacultyAdapter (this, albumList);
        class4Adapter = new Class4Adapter (this, albumList);
        sardarPatelAdapter = new SardarPatelAdapter (this, albumList);
        chairmanAdapter = new ChairmanAdapter (this, albumList);
        directorAdapter = new DirectorAdapter (this, albumList);
        hodAdapter = new HodAdapter (this, albumList);
        registrarAdapter = new RegistrarAdapter (this, albumList);
        canteenAdapter = new CanteenAdapter (this, albumList);
        regionalAdapter = new RegionalAdapter (this, albumList);
        // The grid's own size never depends on its contents, which lets RecyclerView skip relayout
        // of the parent when items change.
        recyclerView.setHasFixedSize (true);

        // Only the keys read below are used. A key missing from the file yields "", which falls
        // through the role chain without a match.
        SharedPreferences prefs = getSharedPreferences ("LoginPrefs", MODE_PRIVATE);
        user_name = prefs.getString ("user_name", "");
        type = prefs.getString ("user_type", "");
        user_id = prefs.getString ("user_id", "");
        user_main_id = prefs.getString ("base_id", "");
        stu_cource_id = prefs.getString ("course_id", "");
        stu_branch_id = prefs.getString ("branch_id", "");
        stu_sem_id = prefs.getString ("student_semester_id", "");
        stu_section = prefs.getString ("student_section", "");
        stu_session_year = prefs.getString ("session_year", "");
        user_logged_type = prefs.getString ("user_logged_type", "");

        // Students get a plain two-column grid on a dark background with no spacing decoration,
        // plus the notice fetch and a clickable banner. Every other role gets the spaced grid in
        // the else branch.
        if (prefs.getString ("user_type", "").toString ().equals ("Student")) {

            RecyclerView.LayoutManager layoutManager = new GridLayoutManager (this, 2);
            recyclerView.setLayoutManager (layoutManager);
            recyclerView.setBackgroundColor (Color.parseColor ("#282828"));
            JazzyRecyclerViewScrollListener jazzyRecyclerViewScrollListener = new JazzyRecyclerViewScrollListener ();
            recyclerView.setOnScrollListener (jazzyRecyclerViewScrollListener);
            jazzyRecyclerViewScrollListener.setTransitionEffect (1);
            // The call returns immediately. The notice text reaches the marquee later, from the
            // Retrofit callback.
            getServiceResponseData ();

            marquee.setBackgroundColor (Color.parseColor ("#B9E8F3"));
            marquee.setTextColor (Color.parseColor ("#040504"));

            // Tapping the banner swaps StudentNoticeFrag into frag_container with a slide-up
            // animation, using this activity as the host.
            marquee.setOnClickListener (new View.OnClickListener () {
                @Override
                public void onClick (View v) {

                    Utils.switchFragmentWithAnimation (R.id.frag_container, new StudentNoticeFrag (), MainActivity.this, null, Utils.AnimationType.SLIDE_UP);

                }
            });


        } else {
            JazzyRecyclerViewScrollListener jazzyRecyclerViewScrollListener = new JazzyRecyclerViewScrollListener ();
            recyclerView.setOnScrollListener (jazzyRecyclerViewScrollListener);
            jazzyRecyclerViewScrollListener.setTransitionEffect (1);
            int spanCount = 2; // 2 columns
            // The spacing is dpToPx(10) with includeEdge true, so the outer edges and the gap
            // between the two columns are each 10dp wide; GridSpacingItemDecoration below shows
            // the arithmetic.
            recyclerView.addItemDecoration (new GridSpacingItemDecoration (spanCount, dpToPx(10), true));
            recyclerView.setItemAnimator (new DefaultItemAnimator ());
            RecyclerView.LayoutManager layoutManager = new GridLayoutManager (this, 2);
            recyclerView.setLayoutManager (layoutManager);

        }

        // Each role string picks one adapter and one tile builder. The comparison is exact and
        // case-sensitive, and a user_type not listed here leaves the RecyclerView with no adapter,
        // so the grid stays empty. Many staff roles share facultyAdapter with FacultyAlbums; the
        // three sardarpatel roles use sardarPatelAdapter with Class4Albums' tiles;
        // REGIONAL-PRINCIPAL reuses RegionalFeesModule.
        if (prefs.getString ("user_type", "").toString ().equals ("Student")) {
            recyclerView.setAdapter (adapter);
            // Students see no slider; onStart and onStop still start and stop its cycling while it
            // is hidden.
            mDemoSlider.setVisibility (View.GONE);

            // Fills albumList1, the list behind the student adapter attached just above.
            prepareAlbums ();

        } else if (prefs.getString ("user_type", "").toString ().equals ("stafflogin")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("Director")) {
            recyclerView.setAdapter (directorAdapter);
            DirectorModule ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("hod")) {
            recyclerView.setAdapter (hodAdapter);
            hodAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("HRHead")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("feecounter")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("registrar")) {
            recyclerView.setAdapter (registrarAdapter);
            RegistrarAlbum ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("Account_head")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("accounts")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("counselling")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("asst-counselling")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("exam_cell")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("stafflogin_feecounte")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("class_4")) {
            recyclerView.setAdapter (class4Adapter);
            Class4Albums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("sardarpatel_admin")) {
            recyclerView.setAdapter (sardarPatelAdapter);
            Class4Albums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("sardarpatel_director")) {
            recyclerView.setAdapter (sardarPatelAdapter);
            Class4Albums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("sardarpatel_staff")) {
            recyclerView.setAdapter (sardarPatelAdapter);
            Class4Albums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("superadmin")) {
            recyclerView.setAdapter (chairmanAdapter);
            ChairmanAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("admin-irm")) {
            recyclerView.setAdapter (facultyAdapter);
            FacultyAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("tgs")) {
            // tgs keeps facultyAdapter but gets TgsAlbums' shorter list of eight tiles.
            recyclerView.setAdapter (facultyAdapter);
            TgsAlbums ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("Deputy_Director")) {
            recyclerView.setAdapter (facultyAdapter);
            Deputy_Director_Album ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("Non_Teaching_Staff")) {
            recyclerView.setAdapter (facultyAdapter);
            NonTeaching ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("library")) {
            recyclerView.setAdapter (facultyAdapter);
            NonTeaching ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("library-head")) {
            recyclerView.setAdapter (facultyAdapter);
            NonTeaching ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("global_canteen")) {
            recyclerView.setAdapter (canteenAdapter);
            CanteenModule ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("regional-staff")) {
            recyclerView.setAdapter (regionalAdapter);
            RegionalModule ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("regional-admin")) {
            recyclerView.setAdapter (regionalAdapter);
            RegionalAdminModule ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("regional-fees")) {
            recyclerView.setAdapter (regionalAdapter);
            RegionalFeesModule ();
        } else if (prefs.getString ("user_type", "").toString ().equals ("REGIONAL-PRINCIPAL")) {
            recyclerView.setAdapter (regionalAdapter);
            RegionalFeesModule ();
        }


        // Both actions copy the intent's "message", "body" and "tittle" extras into fields and
        // pass title and message to notificationUtils. The message is passed as both text
        // arguments. registrationComplete additionally subscribes this device to the "My Global
        // App" FCM topic. Any other action is ignored, although the filter in onResume only admits
        // these two.
        mRegistrationBroadcastReceiver = new BroadcastReceiver () {
            @Override
            public void onReceive (Context context, Intent intent) {
                // checking for type intent filter
                if (intent.getAction ().equals ("registrationComplete")) {

                    FirebaseMessaging.getInstance ().subscribeToTopic ("My Global App");
                    message = intent.getStringExtra ("message");
                    mBody = intent.getStringExtra ("body");
                    tittle = intent.getStringExtra ("tittle");
                    System.out.println ("asdasd" + message + tittle);
                    // The receiver is only registered from onResume, after notificationUtils is
                    // assigned in onCreate, so this guard normally passes.
                    if (notificationUtils != null) {
                        notificationUtils.showNotificationMessage (tittle, message, message, intent);
                    }
                } else if (intent.getAction ().equals ("pushNotification")) {
                    // new push notification is received

                    message = intent.getStringExtra ("message");
                    mBody = intent.getStringExtra ("body");
                    tittle = intent.getStringExtra ("tittle");
                    System.out.println ("asdasd" + message + tittle);

                    if (notificationUtils != null) {
                        notificationUtils.showNotificationMessage (tittle, message, message, intent);
                    }
                }
            }
        };
        notificationUtils = new NotificationUtils (this);


    }

    @Override
    protected void onStart () {
        super.onStart ();
        // Slides only auto-advance between onStart and onStop. The matching stopAutoCycle runs
        // before super.onStop in onStop.
        mDemoSlider.startAutoCycle ();
    }

    @Override
    protected void onStop () {
        mDemoSlider.stopAutoCycle ();
        super.onStop ();
    }

    @Override
    protected void onResume () {
        super.onResume ();
        // One receiver listens for both actions. Registering here and unregistering in onPause
        // keeps the two calls paired on every resume/pause cycle.
        IntentFilter filter = new IntentFilter ("registrationComplete");
        filter.addAction ("pushNotification");
        LocalBroadcastManager.getInstance (this).registerReceiver (mRegistrationBroadcastReceiver, filter);
    }

    @Override
    protected void onPause () {
        LocalBroadcastManager.getInstance (this).unregisterReceiver (mRegistrationBroadcastReceiver);
        super.onPause ();
    }

    /**
     * Shows mgs, parsed as HTML, in a custom dialog whose only control is an OK button that
     * dismisses it. getServiceResponseData calls it when the first notice's VALUE is "0".
     */
    private void showAlert (String mgs) {
        AlertDialog.Builder builder = new AlertDialog.Builder (this);

        // A null parent is fine here, because builder.setView attaches the inflated view to the
        // dialog.
        final View v = LayoutInflater.from (this).inflate (R.layout.important_alert, null);

        builder.setView (v);


        TextView textView = (TextView) v.findViewById (R.id.message);
        Button ok_button = (Button) v.findViewById (R.id.ok_button);

        // The two-argument Html.fromHtml exists only from API 24 (N). Older devices fall back to
        // the single-argument form, which the platform later deprecated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            textView.setText (Html.fromHtml (mgs, Html.FROM_HTML_MODE_COMPACT));
        } else {
            textView.setText (Html.fromHtml (mgs));
        }

        AlertDialog dialog = builder.create ();

        // The listener is attached after show(); this works because the button belongs to the
        // already-inflated view. dialog is effectively final, so the anonymous listener can
        // capture it.
        dialog.show ();
        ok_button.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                dialog.dismiss ();
            }
        });
    }

    /**
     * Fetches the student notice from the server with ApiClient's key. It runs only for students
     * and puts the first notice's TOPIC into the marquee.
     */
    private void getServiceResponseData () {
        InterfaceApi apiService = ApiClient.getClient ().create (InterfaceApi.class);
        Call<Notice> noticeCall = apiService.studentNotice (ApiClient.Apikey);
        // enqueue runs the request off the main thread. On Android, Retrofit delivers onResponse
        // and onFailure on the main thread, which is why the callback can touch marquee and show a
        // dialog.
        noticeCall.enqueue (new Callback<Notice> () {
            @Override
            public void onResponse (Call<Notice> call, Response<Notice> response) {
                Notice noticeModel = response.body ();
                // Only a parsed body whose status is "1" is used. An error response (body() is
                // null), any other status, or a null or empty list leaves the banner text
                // unchanged.
                if (noticeModel != null && noticeModel.getStatus ().equals ("1")) {
                    List<Notice.Response> noticeList = noticeModel.getResponse ();
                    if (noticeList != null && !noticeList.isEmpty ()) {
                        // Only element 0 is shown, prefixed with "(" and rendered as HTML. For
                        // example, a TOPIC of "Exam dates" becomes "(Exam dates".
                        marquee.setText (Html.fromHtml ("(" + noticeList.get (0).getTOPIC ()));
                        // A first notice whose VALUE is "0" also pops up showAlert with its MSG.
                        // Any other VALUE only updates the banner.
                        if (noticeList.get (0).getVALUE ().equals ("0")) {
                            showAlert (noticeList.get (0).getMSG ());
                        }
                    }


                }
            }

            // A network or parse failure is dropped silently, and the banner keeps whatever text
            // the layout gave it.
            @Override
            public void onFailure (Call<Notice> call, Throwable t) {
            }
        });

    }

    /**
     * Adds three tiles: Leave Apply, Attendance Sheet and Salary Sheet. It serves both
     * regional-fees and REGIONAL-PRINCIPAL; RegionalModule and RegionalAdminModule add the same
     * three tiles.
     */
    private void RegionalFeesModule () {
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.attendence1,
                R.drawable.salary1





        };
        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);


        a = new Album ("Attendance Sheet", 8, covers[1]);
        albumList.add (a);

        a = new Album ("Salary Sheet", 8, covers[2]);
        albumList.add (a);
        // The tiles are appended during onCreate, before the grid's first layout pass, so the
        // attached regionalAdapter reads the full list when it first draws. The notify call itself
        // goes to the student adapter.
        adapter.notifyDataSetChanged ();
    }

    private void RegionalModule () {
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.attendence1,
                R.drawable.salary1

        };
        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);


        a = new Album ("Attendance Sheet", 8, covers[1]);
        albumList.add (a);

        a = new Album ("Salary Sheet", 8, covers[2]);
        albumList.add (a);
        adapter.notifyDataSetChanged ();
    }

    private void RegionalAdminModule () {
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.attendence1,
                R.drawable.salary1

        };
        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);


        a = new Album ("Attendance Sheet", 8, covers[1]);
        albumList.add (a);

        a = new Album ("Salary Sheet", 8, covers[2]);
        albumList.add (a);
        adapter.notifyDataSetChanged ();
    }

    /**
     * Adds 17 tiles for the registrar role. Tile order, not covers order, decides each tile's grid
     * position.
     */
    private void RegistrarAlbum () {
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.attendence1,
                R.drawable.salary1,
                R.drawable.comp1,
                R.drawable.credit_note1,
                R.drawable.leave_record1,
                R.drawable.complain1,
                R.drawable.notice1,
                R.drawable.lecture1,
                R.drawable.requisition1,
                R.drawable.studentatt1,
                R.drawable.credit_note1,
                R.drawable.approverequisition1,
                R.drawable.complain1,
                R.drawable.fees1,
                R.drawable.report1,
                R.drawable.report1


        };

        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);

        a = new Album ("Attendance Sheet", 8, covers[1]);
        albumList.add (a);


        a = new Album ("Salary Details", 11, covers[2]);
        albumList.add (a);

        a = new Album ("Compensatory balance", 12, covers[3]);
        albumList.add (a);

        a = new Album ("Credit Note", 14, covers[4]);
        albumList.add (a);

        a = new Album ("Compiled Leave Record", 1, covers[5]);
        albumList.add (a);

        a = new Album ("Complain/Request", 14, covers[6]);
        albumList.add (a);

        a = new Album ("Notice", 14, covers[7]);
        albumList.add (a);

        // Requisition takes covers[9] and Daily Lectures takes covers[8], so these two tiles
        // appear in the opposite order to their icons in the array.
        a = new Album ("Requisition", 14, covers[9]);
        albumList.add (a);

        a = new Album ("Daily Lectures", 14, covers[8]);
        albumList.add (a);

        a = new Album ("Student Attendance", 14, covers[10]);
        albumList.add (a);

        a = new Album ("Approved Credit Note", 8, covers[11]);
        albumList.add (a);

        a = new Album ("Approve Requisition", 1, covers[12]);
        albumList.add (a);

        a = new Album ("View Complaint/Request", 14, covers[13]);
        albumList.add (a);

        a = new Album ("Student Fees", 11, covers[14]);
        albumList.add (a);

        a = new Album ("Report", 11, covers[15]);
        albumList.add (a);

        // Attendance Count shares covers[15] (report1) with Report; covers[16] holds the same
        // drawable.
        a = new Album ("Attendance Count", 11, covers[15]);
        albumList.add (a);
        adapter.notifyDataSetChanged ();
    }

    private void DirectorModule () {
        // Appends the fourteen director tiles to the shared albumList.
        directorAlbums (albumList);
        adapter.notifyDataSetChanged ();
    }

    /**
     * The director dashboard's tiles, in the order of DirectorMainClass's positions. The
     * superadmin's director view (DirectorMainActivity) shows the same tiles.
     */
    public static void directorAlbums (List<Album> albumList) {
        // Appends 14 tiles to the caller's list without clearing it, so calling it twice on the
        // same list shows every tile twice. The caller owns the list and any adapter notification.
        Album a;
        int[] covers = new int[]{
                R.drawable.approveleave1,
                R.drawable.credit_note1,
                R.drawable.approvecertificate1,
                R.drawable.approvegatepass1,
                R.drawable.salary1,
                R.drawable.attendence1,
                R.drawable.leave1,
                R.drawable.request1,
                R.drawable.leave_record1,
                R.drawable.comp1,
                R.drawable.lecture1,
                R.drawable.complain1,
                R.drawable.requisition1,
                R.drawable.report1


        };

        a = new Album ("Approve Leave", 13, covers[0]);
        albumList.add (a);

        a = new Album ("Approve Credit Note", 8, covers[1]);
        albumList.add (a);


        a = new Album ("Approve Certificate ", 11, covers[2]);
        albumList.add (a);

        a = new Album ("Approve Gate Pass", 14, covers[3]);
        albumList.add (a);

        a = new Album ("Salary Details", 1, covers[4]);
        albumList.add (a);

        a = new Album ("Attendance Sheet", 11, covers[5]);
        albumList.add (a);

        a = new Album ("Leave Apply", 14, covers[6]);
        albumList.add (a);

        a = new Album ("Compensatory Request", 13, covers[7]);
        albumList.add (a);

        a = new Album ("Compiled Leave Record", 11, covers[8]);
        albumList.add (a);

        a = new Album ("Compensatory Balance", 11, covers[9]);
        albumList.add (a);

        a = new Album ("Daily Lecture", 11, covers[10]);
        albumList.add (a);

        a = new Album ("Complain/Request", 11, covers[11]);
        albumList.add (a);


        // Class Monitoring is drawn with the requisition1 icon (covers[12]), and Attendance Count
        // uses report1 (covers[13]).
        a = new Album ("Class Monitoring", 11, covers[12]);
        albumList.add (a);


        a = new Album ("Attendance Count", 11, covers[13]);
        albumList.add (a);


    }

    /**
     * Adds 12 tiles in the same order and with the same icons as facultyAlbums, but with different
     * labels ("Notice Circular", "Your Lectures", "Complaint/Request") and different numbers.
     */
    private void Deputy_Director_Album () {
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.attendence1,
                R.drawable.salary1,
                R.drawable.comp1,
                R.drawable.credit_note1,
                R.drawable.leave_record1,
                R.drawable.complain1,
                R.drawable.notice1,
                R.drawable.lecture1,
                R.drawable.requisition1,
                R.drawable.studentatt1,
                R.drawable.report1,



        };

        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);

        a = new Album ("Attendance Sheet", 8, covers[1]);
        albumList.add (a);


        a = new Album ("Salary Details", 8, covers[2]);
        albumList.add (a);

        a = new Album ("Compensatory Balance", 8, covers[3]);
        albumList.add (a);

        a = new Album ("Credit Note", 8, covers[4]);
        albumList.add (a);

        a = new Album ("Compiled Leave Record", 8, covers[5]);
        albumList.add (a);

        a = new Album ("Complaint/Request", 8, covers[6]);
        albumList.add (a);

        a = new Album ("Notice Circular", 8, covers[7]);
        albumList.add (a);

        a = new Album ("Requisition", 8, covers[9]);
        albumList.add (a);

        a = new Album ("Your Lectures", 8, covers[8]);
        albumList.add (a);

        a = new Album("Student Attendance", 14, covers[10]);
        albumList.add (a);

        a = new Album("Attendance Count", 11, covers[11]);
        albumList.add (a);



        adapter.notifyDataSetChanged ();

    }

    /**
     * Adds 12 tiles for the hod role. Manage Student (covers[8]) and Attendance Count (covers[11])
     * both show report1.
     */
    private void hodAlbums () {
        Album a;
        int[] covers = new int[]{
                R.drawable.approveleave1,
                R.drawable.salary1,
                R.drawable.attendence1,
                R.drawable.leave1,
                R.drawable.notice1,
                R.drawable.complain1,
                R.drawable.lecture1,
                R.drawable.studentatt1,
                R.drawable.report1,
                R.drawable.comp1,
                R.drawable.requisition1,
                R.drawable.report1



        };

        a = new Album ("Approve Leave", 13, covers[0]);
        albumList.add (a);

        a = new Album ("Salary Sheet", 1, covers[1]);
        albumList.add (a);

        a = new Album ("Attendance Sheet", 11, covers[2]);

        albumList.add (a);

        a = new Album ("Leave", 14, covers[3]);
        albumList.add (a);


        a = new Album ("Notice", 11, covers[4]);
        albumList.add (a);

        a = new Album ("Complain/Request", 11, covers[5]);
        albumList.add (a);

        a = new Album ("Daily Lecture", 11, covers[6]);
        albumList.add (a);

        a = new Album ("Student Attendance", 11, covers[7]);
        albumList.add (a);

        a = new Album ("Manage Student", 11, covers[8]);
        albumList.add (a);

        a = new Album ("Compensatory balance", 11, covers[9]);
        albumList.add (a);

        a = new Album ("Requisition", 11, covers[10]);
        albumList.add (a);

        a = new Album ("Attendance Count", 11, covers[11]);
        albumList.add (a);


        adapter.notifyDataSetChanged ();
    }


    /**
     * Builds one text-and-image slide per map entry. HashMap does not keep insertion order, so the
     * slides appear in the order of the keys' hashes, not in the order of the put calls. A
     * repeated key would replace the earlier slide.
     */
    private void setupSlider () {
        mDemoSlider = (SliderLayout) findViewById (R.id.slider);

        HashMap<String, Integer> file_maps = new HashMap<String, Integer> ();
        file_maps.put ("Hannibal", R.drawable.global_main_building);
        file_maps.put ("Big Bang Theory", R.drawable.gl2);
        file_maps.put ("House of Cards", R.drawable.g1);
        file_maps.put ("Game of Thrones", R.drawable.gl4);
        file_maps.put ("Big Bang ", R.drawable.gl1);
        for (String name : file_maps.keySet ()) {
            // Each slide shows its map key as the caption and the mapped drawable, scaled to fit.
            // Taps go to this activity's onSliderClick.
            TextSliderViews textSliderViews = new TextSliderViews (this);
            textSliderViews
                    .description (name)
                    .image (file_maps.get (name))
                    .setScaleType (BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener (this);

            //add your extra information
            textSliderViews.bundle (new Bundle ());
            // The key is stored under "extra" in the slide's bundle. onSliderClick in this class
            // ignores it.
            textSliderViews.getBundle ()
                    .putString ("extra", name);

            mDemoSlider.addSlider (textSliderViews);
        }
        mDemoSlider.setPresetTransformer (SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator (SliderLayout.PresetIndicators.Center_Bottom);

        // Sets the auto-cycle interval to 3000 ms, so each slide stays for three seconds.
        mDemoSlider.setDuration (3000);
    }


    /**
     * Wires the hamburger toggle and the drawer menu. It must run after setSupportActionBar,
     * because it reads the support action bar and uses the toolbar field.
     */
    private void setupDeawer () {
        mDrawerLayout = (DrawerLayout) findViewById (R.id.drawer_layout);
        // The two string resources are the toggle's accessibility descriptions for opening and
        // closing the drawer.
        drawerToggle = new ActionBarDrawerToggle (this, mDrawerLayout, toolbar, R.string.action_play_next, R.string.action_settings);

        mDrawerLayout.setDrawerListener (drawerToggle);

        getSupportActionBar ().setHomeButtonEnabled (true);
        getSupportActionBar ().setDisplayHomeAsUpEnabled (true);

        final AppBarLayout appbar = (AppBarLayout) findViewById (R.id.appbar);
        appbar.setExpanded (true);

        // syncState has to follow the listener setup so the toolbar icon matches the drawer's
        // current open or closed state.
        drawerToggle.syncState ();

        ((NavigationView) findViewById (R.id.main_drawer)).setNavigationItemSelectedListener (this);
    }

    //Collapse Toolbar
    private void initCollapsingToolbar () {
        // Collapses the app bar title between two texts. The listener caches the scroll range on
        // its first callback, since the range is only known once the layout has been measured.
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)
                findViewById (R.id.collapsing_toolbar);
        collapsingToolbar.setTitle ("My Global");

        final AppBarLayout appBarLayout = (AppBarLayout) findViewById (R.id.appbar);
        appBarLayout.setExpanded (true);

        appBarLayout.addOnOffsetChangedListener (new AppBarLayout.OnOffsetChangedListener () {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged (AppBarLayout appBarLayout, int verticalOffset) {
                // -1 marks "not yet measured". After the first callback, scrollRange keeps that
                // first measurement.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange ();
                }
                // verticalOffset runs from 0 (fully expanded) down to -scrollRange (fully
                // collapsed). With a range of 300, an offset of -300 gives 0 and switches the
                // title to app_name. Any later offset, such as -120, restores "My Global" once,
                // because isShow is then cleared.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle (getString (R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle ("My Global");
                    isShow = false;
                }
            }
        });
    }

    private void prepareAlbums () {
        // Adds the ten student tiles. AlbumStudnt takes only a name and a number, with no drawable
        // id.
        AlbumStudnt a = new AlbumStudnt ("Profile", 13);
        albumList1.add (a);

        a = new AlbumStudnt ("Attendance", 11);
        albumList1.add (a);

        a = new AlbumStudnt ("Request", 11);
        albumList1.add (a);

        a = new AlbumStudnt ("Academic", 12);
        albumList1.add (a);

        a = new AlbumStudnt ("Notice", 14);
        albumList1.add (a);

        a = new AlbumStudnt ("Complain", 1);
        albumList1.add (a);

        a = new AlbumStudnt ("Feedback Form", 8);
        albumList1.add (a);

        a = new AlbumStudnt ("Bus Route", 8);
        albumList1.add (a);


        a = new AlbumStudnt ("Marksheet", 8);
        albumList1.add (a);

        a = new AlbumStudnt ("Fee Status", 13);
        albumList1.add (a);

        adapter.notifyDataSetChanged ();
    }

    /**
     * The canteen role gets a single Requirement List tile, drawn with the complain1 icon.
     */
    private void CanteenModule () {
        Album a;
        int[] covers = new int[]{
                R.drawable.complain1

        };

        a = new Album ("Requirement List", 13, covers[0]);
        albumList.add (a);
        adapter.notifyDataSetChanged ();
    }

    /**
     * Required by OnSliderClickListener. Tapping a slide does nothing.
     */
    @Override
    public void onSliderClick (BaseSliderView slider) {
    }

    @Override
    public boolean onNavigationItemSelected (MenuItem menuItem) {
        final int id = menuItem.getItemId ();
        if (id == R.id.logout) {
            final SharedPreferences preferences = getSharedPreferences ("LoginPrefs", Context.MODE_PRIVATE);
            // commit() writes synchronously, so the preferences are already empty when Loginact
            // starts. clear() removes every key in LoginPrefs, not just the user id. finish()
            // drops the dashboard from the back stack, so Back does not return to it.
            preferences.edit ().clear ().commit ();

            Intent intent = new Intent (this, Loginact.class);
            startActivity (intent);
            finish ();

        }
        // These are separate if statements, not else-if, but each compares against a different id,
        // so at most one branch runs per tap.
        if (id == R.id.drawer_profile) {
            openProfile ();

        }
        if (id == R.id.drawer_changepaswd) {
            Intent intent=new Intent(this, ChangePassword.class);
            // Both the password screen and the web page receive user_main_id, which comes from the
            // "base_id" preference, under the extra "id".
            intent.putExtra("id",user_main_id);
            startActivity(intent);
        }

        if (id == R.id.webpage) {

            Intent intent=new Intent(this, WebPageActivity.class);
            intent.putExtra("id",user_main_id);
            startActivity(intent);
        }

        // Close the navigation drawer
        mDrawerLayout.closeDrawer (GravityCompat.START);

        // Every path, including logout, reaches this line. The drawer is closed, and returning
        // true marks the tapped item as selected.
        return true;
    }

    /**
     * Rereads user_type from preferences (also refreshing the static type field) and chooses the
     * profile screen. Students go to StudantMainClass at position 0. Every other role, stafflogin
     * included, goes to FacultyMainClass at position 12.
     */
    private void openProfile () {
        SharedPreferences prefs = getSharedPreferences ("LoginPrefs", MODE_PRIVATE);
        type = prefs.getString ("user_type", "");
        if (prefs.getString ("user_type", "").toString ().equals ("Student")) {
            Intent intent = new Intent (MainActivity.this, StudantMainClass.class);

            intent.putExtra ("position", 0);
            startActivity (intent);
        } else if (prefs.getString ("user_type", "").toString ().equals ("stafflogin")) {
            Intent intent = new Intent (this, FacultyMainClass.class);
            intent.putExtra ("position", 12);
            startActivity (intent);
        } else {
            Intent intent = new Intent (this, FacultyMainClass.class);
            intent.putExtra ("position", 12);


            startActivity (intent);
        }
    }


    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * spacingCount is the number of columns, spacing is in pixels, and includeEdge decides
         * whether the outer left, right and top edges get spacing too.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration (int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets (Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The column is the adapter position modulo the column count. With 2 columns, position
            // 5 gives column 1, the right-hand column.
            int position = parent.getChildAdapterPosition (view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // Each column's left and right insets together always add up to spacing, and a
                // column's right inset plus the next column's left inset also equal spacing. For 2
                // columns and 10px: column 0 gets left 10, right 5; column 1 gets left 5, right
                // 10. Integer division truncates: with 3 columns, column 1 gets left 10 - 10/3 =
                // 7.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row (positions 0 to spanCount-1) gets top spacing. Every row gets
                // bottom spacing, so rows end up spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edge spacing, the outer sides get 0. For 2 columns and 10px: column 0
                // gets left 0, right 5; column 1 gets left 5, right 0. Every row after the first
                // gets spacing on top.
                outRect.left = spacing * column / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    public  int dpToPx (int dp) {
        // Multiplies dp by the screen density and rounds. For example, 10dp is 20px at density 2.0
        // and 15px at 1.5.
        Resources r = getResources ();
        return Math.round (TypedValue.applyDimension (TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics ()));
    }


    private void FacultyAlbums () {
        // Appends the twelve faculty tiles to the shared albumList. Many staff roles in onCreate
        // route here.
        facultyAlbums (albumList);
        adapter.notifyDataSetChanged ();
    }

    /**
     * The faculty dashboard's tiles, in the order of FacultyMainClass's positions. The
     * superadmin's faculty view (chairman.FacultyMainActivity) shows the same tiles.
     */
    public static void facultyAlbums (List<Album> albumList) {
        // Appends 12 tiles to the caller's list without clearing it. The caller is responsible for
        // any adapter notification.
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.attendence1,
                R.drawable.salary1,
                R.drawable.comp1,
                R.drawable.credit_note1,
                R.drawable.leave_record1,
                R.drawable.complain1,
                R.drawable.notice1,
                R.drawable.lecture1,
                R.drawable.requisition1,
                R.drawable.studentatt1,
                R.drawable.report1



        };

        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);


        a = new Album ("Attendance Sheet", 8, covers[1]);
        albumList.add (a);

        a = new Album ("Salary Details", 11, covers[2]);
        albumList.add (a);

        a = new Album ("Compensatory balance", 12, covers[3]);
        albumList.add (a);

        a = new Album ("Credit Note", 14, covers[4]);
        albumList.add (a);

        a = new Album ("Compiled Leave Record", 1, covers[5]);
        albumList.add (a);

        a = new Album ("Complain/Request", 14, covers[6]);
        albumList.add (a);

        a = new Album ("Notice", 14, covers[7]);
        albumList.add (a);

        // As in RegistrarAlbum, Requisition uses covers[9] and comes before Daily Lectures, which
        // uses covers[8].
        a = new Album ("Requisition", 14, covers[9]);
        albumList.add (a);

        a = new Album ("Daily Lectures", 14, covers[8]);
        albumList.add (a);

        a = new Album("Student Attendence", 14, covers[10]);
        albumList.add (a);

        a = new Album("Attendance Count", 11, covers[11]);
        albumList.add (a);




    }

    /**
     * Adds the first eight of the faculty tiles, ending at Notice, with the same icons and
     * numbers. Only the Complain/Request label differs, by a trailing period.
     */
    private void TgsAlbums () {
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.attendence1,
                R.drawable.salary1,
                R.drawable.comp1,
                R.drawable.credit_note1,
                R.drawable.leave_record1,
                R.drawable.complain1,
                R.drawable.notice1,
                R.drawable.lecture1,
                R.drawable.requisition1,
                R.drawable.studentatt1


        };

        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);


        a = new Album ("Attendance Sheet", 8, covers[1]);
        albumList.add (a);

        a = new Album ("Salary Details", 11, covers[2]);
        albumList.add (a);

        a = new Album ("Compensatory balance", 12, covers[3]);
        albumList.add (a);

        a = new Album ("Credit Note", 14, covers[4]);
        albumList.add (a);

        a = new Album ("Compiled Leave Record", 1, covers[5]);
        albumList.add (a);

        a = new Album ("Complain/Request.", 14, covers[6]);
        albumList.add (a);

        a = new Album ("Notice", 14, covers[7]);
        albumList.add (a);


        adapter.notifyDataSetChanged ();
    }

    /**
     * Adds nine tiles for Non_Teaching_Staff, library and library-head: the eight basic staff
     * tiles plus Requisition. Here covers[8] is requisition1.
     */
    private void NonTeaching () {
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.attendence1,
                R.drawable.salary1,
                R.drawable.comp1,
                R.drawable.credit_note1,
                R.drawable.leave_record1,
                R.drawable.complain1,
                R.drawable.notice1,
                R.drawable.requisition1,
                R.drawable.leave1,
                R.drawable.studentatt1


        };

        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);


        a = new Album ("Attendance Sheet", 8, covers[1]);
        albumList.add (a);

        a = new Album ("Salary Details", 11, covers[2]);
        albumList.add (a);

        a = new Album ("Compensatory balance", 12, covers[3]);
        albumList.add (a);

        a = new Album ("Credit Note", 14, covers[4]);
        albumList.add (a);

        a = new Album ("Compiled Leave Record", 1, covers[5]);
        albumList.add (a);

        a = new Album ("Complain/Request", 14, covers[6]);
        albumList.add (a);

        a = new Album ("Notice", 14, covers[7]);
        albumList.add (a);
        a = new Album ("Requisition", 14, covers[8]);
        albumList.add (a);


        adapter.notifyDataSetChanged ();
    }

    /**
     * Adds four tiles: Leave Apply, Salary Sheet, Notice and Attendance Sheet. onCreate uses it
     * for class_4 and for all three sardarpatel roles.
     */
    private void Class4Albums () {
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.salary1,
                R.drawable.notice1,
                R.drawable.attendence1



        };

        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);


        a = new Album ("Salary Sheet", 1, covers[1]);
        albumList.add (a);

        a = new Album ("Notice", 8, covers[2]);
        albumList.add (a);
        a = new Album ("Attendance Sheet", 12, covers[3]);
        albumList.add (a);


        adapter.notifyDataSetChanged ();
    }

    /**
     * Adds the same four tiles, with the same numbers and icons, as Class4Albums.
     */
    private void SardarpatelAlbums () {
        Album a;
        int[] covers = new int[]{
                R.drawable.leave1,
                R.drawable.salary1,
                R.drawable.notice1,
                R.drawable.attendence1



        };

        a = new Album ("Leave Apply", 13, covers[0]);
        albumList.add (a);


        a = new Album ("Salary Sheet", 1, covers[1]);
        albumList.add (a);

        a = new Album ("Notice", 8, covers[2]);
        albumList.add (a);
        a = new Album ("Attendance Sheet", 12, covers[3]);
        albumList.add (a);


        adapter.notifyDataSetChanged ();
    }


    /**
     * Adds five tiles (Student, Faculty, Director, hod, registrar). Every tile after Student
     * reuses covers[1], the teacher drawable.
     */
    private void ChairmanAlbums () {
        Album a;
        int[] covers = new int[]{
                R.drawable.stucha,
                R.drawable.teacher,
                R.drawable.assigment_circle,
                R.drawable.a_sheet_circle,
                R.drawable.attendance_circle,
                R.drawable.courceplane_circle,
                R.drawable.visit_circle,

        };

        a = new Album ("Student", 13, covers[0]);
        albumList.add (a);

        a = new Album ("Faculty", 1, covers[1]);
        albumList.add (a);

        a = new Album ("Director", 1, covers[1]);
        albumList.add (a);

        a = new Album ("hod", 1, covers[1]);
        albumList.add (a);


        a = new Album ("registrar", 1, covers[1]);
        albumList.add (a);




        adapter.notifyDataSetChanged ();
    }

    /**
     * An inner, non-static class, so that callActivity can start activities through
     * MainActivity.this. Each tile position maps to one screen.
     */
    public class ChairmanAdapter extends RecyclerView.Adapter<ChairmanAdapter.MyViewHolder> {


        private Context mContext;
        private List<Album> albumList;


        /**
         * Positions 0 to 3 open the student, faculty, director and hod screens. Position 4 (the
         * registrar tile) and a position of -1 match no branch, so those taps do nothing.
         * crntContext is not used.
         */
        private void callActivity (Context crntContext, int position) {

            if (position == 0) {

                Intent intent = new Intent (MainActivity.this, StudentMainActivity.class);
                startActivity (intent);
            }
            else if (position == 1) {
                Intent intent = new Intent (MainActivity.this, FacultyMainActivity.class);
                startActivity (intent);
            } else if (position == 2) {

                Intent intent = new Intent (MainActivity.this, DirectorMainActivity.class);
                startActivity (intent);
            }

            else if (position == 3) {

                Intent intent = new Intent (MainActivity.this, HodMainClass.class);
                startActivity (intent);
            }

        }



        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, count;
            public ImageView thumbnail, overflow;

            public MyViewHolder (View view) {
                super (view);
                title = (TextView) view.findViewById (R.id.label);

                thumbnail = (ImageView) view.findViewById (R.id.icon);


                view.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick (View view) {
                        Utils.vibrate (mContext);
                        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) if the holder
                        // is no longer bound to an item; callActivity then does nothing.
                        int position = MyViewHolder.this.getAdapterPosition ();
                        callActivity (mContext, position);

                    }
                });
            }
        }

        /**
         * The list is kept by reference, so items appended later appear once the adapter is
         * notified or first laid out.
         */
        public ChairmanAdapter (Context mContext, List<Album> albumList) {
            this.mContext = mContext;
            this.albumList = albumList;


        }

        @Override
        public MyViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from (parent.getContext ())
                    .inflate (R.layout.album_card_layout, parent, false);

            return new MyViewHolder (itemView);
        }

        @Override
        public void onBindViewHolder (MyViewHolder holder, int position) {
            Album album = albumList.get (position);
            // The label comes from the album's name. The next line has Glide load the album's
            // drawable id into the icon view.
            holder.title.setText (album.getName ());

            // loading album cover using Glide library
            Glide.with (mContext).load (album.getThumbnail ()).into (holder.thumbnail);

        }


        @Override
        public int getItemCount () {
            // The count is read live from the shared list, so it includes every tile appended
            // before the grid asks for it.
            return albumList.size ();
        }
    }

}
