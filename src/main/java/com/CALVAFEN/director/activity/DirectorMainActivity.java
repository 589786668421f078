/*
 * Builds a dashboard screen whose grid of tiles depends on the logged-in user's role. onCreate
 * sets up the toolbar and navigation drawer, the auto-cycling image slider and a two-column
 * RecyclerView, then copies the login details from the "LoginPrefs" preferences into public static
 * fields. The stored user_type picks which adapter is bound and which tile builder fills
 * albumList, the one list every adapter shares. Each builder appends to that list and then
 * notifies whatever adapter is bound. The drawer's profile item opens the role's profile screen,
 * and the slider cycles only between onStart and onStop.
 */
package com.CALVAFEN.director.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.CALVAFEN.Class4.Class4Adapter;
import com.CALVAFEN.Dashboard.TextSliderViews;
import com.CALVAFEN.R;
import com.CALVAFEN.director.adapter.DirectorAdapter;
import com.CALVAFEN.myglobalapp.Album;
import com.CALVAFEN.myglobalapp.AlbumsAdapter;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;
import com.CALVAFEN.teacher.studantAttandance.adapter.FacultyAdapter;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DirectorMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener,BaseSliderView.OnSliderClickListener {
    private static final String TAG = DirectorMainActivity.class.getSimpleName();
    private SliderLayout mDemoSlider;
    private RecyclerView recyclerView;
    private AlbumsAdapter adapter;
    private FacultyAdapter facultyAdapter;
    private Class4Adapter class4Adapter;
    private ChairmanAdapter chairmanAdapter;
    private DirectorAdapter directorAdapter;
    /**
     * Single tile list handed to every adapter built in onCreate, so a tile builder only has to
     * append here and notify the bound adapter.
     */
    private List<Album> albumList;
    String user_type;
    int position;
    Toolbar toolbar;
    public AVLoadingIndicatorView progressDialog;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    ActionBarDrawerToggle drawerToggle;
    TextView marquee;
    CoordinatorLayout rootLayout;
  /**
   * Login details copied from "LoginPrefs" on each onCreate; they are public and static so other
   * code can read them without reopening the preferences, and any key not stored reads as an empty
   * string.
   */
  public static   String user_name;
  public static   String type;
   public static String user_id;
    public static String user_main_id;
    public static  String stu_cource_id;
    public static String stu_branch_id;
    public static  String stu_sem_id;
    public static   String stu_section;
    public static    String stu_session_year;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar must become the support action bar before setupDeawer runs, because that
        // method calls getSupportActionBar() and hands the toolbar to the drawer toggle.
        setSupportActionBar(toolbar);
        setupDeawer();
        setupSlider();
        marquee = (TextView) findViewById(R.id.new_banner);
        // A TextView with marquee ellipsizing in its layout only scrolls while it is selected, so
        // selecting it here starts the banner moving.
        marquee.setSelected(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        albumList = new ArrayList<>();

        // The branches below bind these local adapters and class4Adapter; all three wrap
        // albumList, so the bound one shows whatever the matching builder appends.
        FacultyAdapter facultyAdapter = new FacultyAdapter(this, albumList);
        DirectorAdapter directorAdapter = new DirectorAdapter(this, albumList);
         class4Adapter = new Class4Adapter(this, albumList);

        // Tells RecyclerView that adapter changes never resize the view itself, so updates can
        // skip a full layout pass.
        recyclerView.setHasFixedSize(true);

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(DirectorMainActivity.this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Two columns with 10 dp converted to pixels; includeEdge true also puts spacing on the
        // outer edges, as traced in GridSpacingItemDecoration.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        //List Fling
        JazzyRecyclerViewScrollListener jazzyScrollListener = new JazzyRecyclerViewScrollListener();
        recyclerView.setOnScrollListener(jazzyScrollListener);
        jazzyScrollListener.setTransitionEffect(1);
        /**
         Details of the logged-in user, kept as key-value pairs in the "LoginPrefs" shared preferences.
         */
        SharedPreferences loginPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        user_name= loginPreferences.getString("user_name", "");
        type= loginPreferences.getString("user_type", "");
       user_id= loginPreferences.getString("user_id", "");
        user_main_id= loginPreferences.getString("base_id", "");
        stu_cource_id = loginPreferences.getString("course_id", "");
        stu_branch_id = loginPreferences.getString("branch_id", "");
        stu_sem_id = loginPreferences.getString("student_semester_id", "");
        stu_section = loginPreferences.getString("student_section", "");
       stu_session_year = loginPreferences.getString("session_year", "");

        // The chain compares exact, case-sensitive user_type values, and anything unmatched falls
        // through to the final else. Each branch binds its adapter before calling the builder, so
        // the builder's notifyDataSetChanged reaches the adapter now on screen.
        if (loginPreferences.getString("user_type", "").toString().equals("Student")) {
            recyclerView.setAdapter(adapter);
            prepareAlbums();
        } else if (loginPreferences.getString("user_type", "").toString().equals("stafflogin")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (loginPreferences.getString("user_type", "").toString().equals("Director")) {
            recyclerView.setAdapter(directorAdapter);
            DirectorModule();
        }else if (loginPreferences.getString("user_type", "").toString().equals("hod")) {
            recyclerView.setAdapter(directorAdapter);
            FacultyAlbums();
        } else if (loginPreferences.getString("user_type", "").toString().equals("HRHead")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (loginPreferences.getString("user_type", "").toString().equals("feecounter")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (loginPreferences.getString("user_type", "").toString().equals("registrar")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (loginPreferences.getString("user_type", "").toString().equals("Account_head")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (loginPreferences.getString("user_type", "").toString().equals("accounts")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if (loginPreferences.getString("user_type", "").equals("counselling")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (loginPreferences.getString("user_type", "").equals("asst-counselling")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (loginPreferences.getString("user_type", "").toString().equals("exam_cell")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (loginPreferences.getString("user_type", "").toString().equals("stafflogin_feecounte")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (loginPreferences.getString("user_type", "").toString().equals("class_4")) {
            // class_4 gets its own adapter and the four-tile list from Class4Albums.
            recyclerView.setAdapter(class4Adapter);
            Class4Albums();
        }
        else {
            // Reached for any user_type not matched above, including an empty one when nothing was
            // saved at login; such users get the director tiles.
            recyclerView.setAdapter(directorAdapter);
            DirectorModule();


        }


    }


    /**
     * Builds one text slide per caption-to-drawable entry. Because the entries sit in a HashMap,
     * slides are added in the map's iteration order, not in the order of the put calls.
     */
    private void setupSlider() {

        mDemoSlider = (SliderLayout)findViewById(R.id.slider);

        HashMap<String,Integer> url_maps = new HashMap<String, Integer>();
        url_maps.put("Hannibal", R.drawable.global_main_building);
        url_maps.put("Big Bang Theory", R.drawable.gl2);
        url_maps.put("House of Cards", R.drawable.g1);
        url_maps.put("Game of Thrones", R.drawable.gl4);
        url_maps.put("Big Bang ", R.drawable.gl1);

        for(String name : url_maps.keySet()){
            TextSliderViews textSliderView = new TextSliderViews(this);
            textSliderView
                    .description(name)
                    .image(url_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // Each slide carries its caption under "extra" in its bundle so a click handler can
            // tell slides apart; onSliderClick in this class does not read it.
            textSliderView.getBundle()
                    .putString("extra",name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // 3000 ms between automatic slide changes; the cycling itself is started in onStart.
        mDemoSlider.setDuration(3000);

    }
    /**
     * Links the navigation drawer to the toolbar's home button and routes drawer menu taps to
     * onNavigationItemSelected. It relies on setSupportActionBar(toolbar) having run first, since
     * both the toggle and the action bar calls use that toolbar.
     */
    private void setupDeawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.action_play_next, R.string.action_settings);
        mDrawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        final AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        // syncState after the listener is registered makes the toggle icon match the drawer's
        // current open or closed state.
        drawerToggle.syncState();

        // initializing navigation menu
        final NavigationView mNavigationView =(NavigationView) findViewById(R.id.main_drawer);
        mNavigationView.setNavigationItemSelectedListener(this);
    }
    /**
     * Sets a collapsing toolbar title that switches to the app name only while the app bar is
     * fully collapsed and back to "My Global" otherwise.
     */
    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar =
                (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle("My Global");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        // hiding & showing the title when toolbar expanded & collapsed
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The range is read lazily on the first offset callback, once layout has sized the
                // app bar, and reused after that.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }

                // verticalOffset runs from 0 when expanded to minus the total range when
                // collapsed, so the sum is zero only at full collapse; with a range of 300, an
                // offset of -300 gives 0.
                if (scrollRange + verticalOffset == 0) {

                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    collapsingToolbar.setTitle("My Global");
                    isShow = false;


                }
            }
        });
    }

    /**
     * Appends the director tiles of the director's dashboard, in the order of DirectorMainClass's
     * positions, which DirectorAdapter opens by tile position.
     */
    private void DirectorModule() {
        MainActivity.directorAlbums(albumList);

        // The null check covers a call made before any adapter is bound; the tiles stay in
        // albumList and appear once an adapter is set and notified.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }

    }
    /**
     * Appends the six Student tiles, Profile through Notice, without removing earlier tiles. Only
     * covers 0 to 5 are read; the later entries of the array are never indexed here.
     */
    private void prepareAlbums() {


        int[] covers = new int[]{
                R.drawable.manager_circle,
                R.drawable.attendance_circle,
                R.drawable.complain_circle,
                R.drawable.credit_balance_circle,
                R.drawable.courceplane_circle,
                R.drawable.notice_circle,
                R.drawable.a_sheet_circle,
                R.drawable.visit_circle,
                R.drawable.courceplane_circle,
                R.drawable.timetable_circle,
                R.drawable.notice_circle,
                R.drawable.complain_circle,
                R.drawable.assigment_circle,
                R.drawable.counselling_circle,
                R.drawable.visit_circle,
                R.drawable.visit_circle

        };
        Album a = new Album("Profile", 13, covers[0]);
        albumList.add(a);
        Album a2 = new Album("Attendance", 8, covers[1]);
        albumList.add(a2);
        Album b2 = new Album("Complain", 11, covers[2]);
        albumList.add(b2);
        Album c2 =  new Album("Request", 12, covers[3]);
        albumList.add(c2);
        Album b3 = new Album("Academic", 14, covers[4]);
        albumList.add(b3);
        Album c = new Album("Notice", 1, covers[5]);
        albumList.add(c);


        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Logout is not done from the drawer; that item only shows a toast telling the user to log out
     * from the dashboard. The profile item opens the role's profile screen, and every path closes
     * the drawer and returns true so the tapped item shows as selected.
     */
    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();



        if (id == R.id.logout) {
            Toast.makeText(this, "Go To Dashboard for Log Out", Toast.LENGTH_LONG).show();

        } else if (id == R.id.drawer_profile) {



            openProfile();

        }

        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Opens the profile screen for the current user_type: FacultyMainClass at position 12, or
     * StudantMainClass at 0 for a Student. Director opens DirectorMainClass at position 8, which
     * that class maps to CompiledLeaveRecordFrag.
     */
    private void openProfile() {
        SharedPreferences loginPreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        // Re-reads user_type from the preferences and refreshes the static type field, so the
        // choice follows the saved login rather than the value read in onCreate.
        type = loginPreferences.getString("user_type", "");
        if (loginPreferences.getString("user_type", "").toString().equals("Student")) {

            Intent intent = new Intent(this, StudantMainClass.class);
            intent.putExtra("position", 0);
            startActivity(intent);


        }
        else if (loginPreferences.getString("user_type", "").toString().equals("stafflogin")) {
            Intent intent = new Intent(this, FacultyMainClass.class);
            intent.putExtra("position", 12);
            startActivity(intent);

        } else if (loginPreferences.getString("user_type", "").toString().equals("Director")) {
            Intent intent = new Intent(this, DirectorMainClass.class);
            intent.putExtra("position", 8);
            startActivity(intent);

        } else {

            // Every other role, and an empty user_type, opens the staff profile screen.
            Intent intent = new Intent(this, FacultyMainClass.class);
            intent.putExtra("position", 12);
            startActivity(intent);


        }

    }


    /**
     * Converting dp to pixel
     */
    public int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }



    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // column is the 0-based column index; with spanCount 2, positions 0, 2 and 4 land in
            // column 0 and positions 1, 3 and 5 in column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            // With spanCount 2 and spacing 20 px, column 0 gets left 20 and right 10, and column 1
            // gets left 10 and right 20. The outer edges are then 20 and the gap between columns
            // is 10+10=20. Integer division truncates, so a spacing that spanCount does not divide
            // can lose a pixel.
            if (includeEdge) {
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets top spacing while every row gets bottom spacing, so rows
                // end up one spacing apart, not two.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spanCount 2 and spacing 20 give column 0 left 0 and right 10, and
                // column 1 left 10 and right 0. Here the rows after the first get top spacing and
                // no row gets bottom spacing.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Appends the nine staff tiles used by most non-student roles. "Notice" is added twice, at
     * list positions 1 and 8, both with covers[1], and the covers from index 8 up are never read.
     */
    private void FacultyAlbums() {

        int[] covers = new int[]{
                R.drawable.leave,
                R.drawable.notice_circle,
                R.drawable.assigment_circle,
                R.drawable.a_sheet_circle,
                R.drawable.attendance_circle,
                R.drawable.credit_card_circle,
                R.drawable.a_sheet_circle,
                R.drawable.complain_circle,
                R.drawable.courceplane_circle,
                R.drawable.timetable_circle,
                R.drawable.notice_circle,
                R.drawable.complain_circle,
                R.drawable.assigment_circle,
                R.drawable.counselling_circle,
                R.drawable.visit_circle,
                R.drawable.visit_circle

        };
        Album a = new Album("Leave Apply", 13, covers[0]);
        albumList.add(a);

        Album a2 = new Album("Notice", 8, covers[1]);
        albumList.add(a2);

        Album a3 = new Album("Student Attendance", 11, covers[2]);
        albumList.add(a3);

        Album b3 = new Album("Attendance Sheet", 12, covers[3]);
        albumList.add(b3);

        Album b4 = new Album("Daily Lectures", 14, covers[4]);
        albumList.add(b4);

        Album a4 = new Album("Salary Sheet", 1, covers[5]);
        albumList.add(a4);

        Album a5 = new Album("Manage Student", 11, covers[6]);
        albumList.add(a5);

        Album b6 = new Album("Complain/Request.", 14, covers[7]);
        albumList.add(b6);

        Album a6 = new Album("Notice", 8, covers[1]);
        albumList.add(a6);



        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Appends the four class_4 tiles in the order Leave Apply, Salary Sheet, Notice, Attendance
     * Sheet, using covers 0, 5, 1 and 3.
     */
    private void Class4Albums() {

        int[] covers = new int[]{
                R.drawable.leave,
                R.drawable.notice_circle,
                R.drawable.assigment_circle,
                R.drawable.a_sheet_circle,
                R.drawable.attendance_circle,
                R.drawable.credit_card_circle,
                R.drawable.a_sheet_circle,
                R.drawable.complain_circle,
                R.drawable.courceplane_circle,
                R.drawable.visit_circle

        };
        Album a = new Album("Leave Apply", 13, covers[0]);
        albumList.add(a);


        Album a4 = new Album("Salary Sheet", 1, covers[5]);
        albumList.add(a4);

        Album a6 = new Album("Notice", 8, covers[1]);
        albumList.add(a6);

        Album b3 = new Album("Attendance Sheet", 12, covers[3]);
        albumList.add(b3);

        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Appends a two-tile menu, Student and Faculty, which ChairmanAdapter's callActivity turns
     * into a switch to the Student or staff tiles. Unlike the other builders, it notifies the
     * adapter field directly rather than going through the RecyclerView's bound adapter.
     */
    private void ChairmanAlbums() {

        int[] covers = new int[]{
                R.drawable.leave,
                R.drawable.notice_circle,
                R.drawable.assigment_circle,
                R.drawable.a_sheet_circle,
                R.drawable.attendance_circle,
                R.drawable.courceplane_circle,
                R.drawable.visit_circle

        };
        Album a = new Album("Student", 13, covers[0]);
        albumList.add(a);

        Album a2 = new Album("Faculty", 1, covers[5]);
        albumList.add(a2);

        adapter.notifyDataSetChanged();
    }

    /**
     * On slide click
     * @param slider
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The slider cycles only while the activity is visible: cycling starts here and stops in
        // onStop.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    /**
     * Adapter for the two-tile chairman menu. It is an inner class so that its click handling can
     * rebind the activity's recyclerView and call the activity's tile builders.
     */
    public class ChairmanAdapter extends RecyclerView.Adapter<ChairmanAdapter.MyViewHolder> {

        private Context mContext;
        /**
         * Holds the list passed in by reference; binding and the item count read it directly, so
         * appends made to that list show after a notify.
         */
        private List<Album> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, count;
            public ImageView thumbnail, overflow;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.label);
                thumbnail = (ImageView) view.findViewById(R.id.icon);

                // Calls Utils.vibrate, then acts on the holder's adapter position, which is read
                // at click time so it matches the list as it is at that moment.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Utils.vibrate(mContext);
                        callActivity(mContext, MyViewHolder.this.getAdapterPosition());
                    }
                });
            }
        }

        /**
         * Position 0 switches to the Student tiles and position 1 to the staff tiles; any other
         * value, including NO_POSITION (-1), does nothing. The builders append to the activity's
         * albumList without clearing it first.
         */
        private void callActivity(Context mContext, int position) {

            if (position == 0)
            {
                recyclerView.setAdapter(adapter);
                prepareAlbums();
            }

            else if (position == 1) {
                recyclerView.setAdapter(facultyAdapter);
                FacultyAlbums();
            }

        }

        public ChairmanAdapter(Context mContext, List<Album> albumList) {
            this.mContext = mContext;
            this.albumList = albumList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_card_layout, parent, false);

            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Sets the tile's name on the label and has Glide load the album's thumbnail value
            // into the icon.
            Album album = albumList.get(position);
            holder.title.setText(album.getName());

            // loading album cover using Glide library
            Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);

        }

        @Override
        public int getItemCount() {
            // The count comes straight from the shared list, so it changes whenever a builder
            // appends.
            return albumList.size();
        }
    }



}
