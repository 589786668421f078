/*
 * Shows a role-based home screen with a navigation drawer, an auto-cycling image slider, a
 * scrolling banner and a two-column grid of feature tiles. onCreate copies the login record from
 * the "LoginPrefs" shared preferences into static fields. It then picks an adapter by the stored
 * user type and fills the shared albumList with that role's tiles. Every adapter is built over
 * that same list, so whichever adapter is attached shows what the fill methods append, and each
 * fill method ends by notifying the attached adapter. The slider cycles only between onStart and
 * onStop, and the drawer's profile item opens a screen chosen by user type.
 */
package com.CALVAFEN.chairman;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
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
import com.CALVAFEN.hod.activity.HodMainClass;
import com.CALVAFEN.hod.adapter.HodAdapter;
import com.CALVAFEN.myglobalapp.Album;
import com.CALVAFEN.myglobalapp.AlbumsAdapter;
import com.CALVAFEN.myglobalapp.Utils;
import com.CALVAFEN.teacher.studantAttandance.StudantMainClass;
import com.CALVAFEN.teacher.studantAttandance.activity.FacultyMainClass;
import com.CALVAFEN.teacher.studantAttandance.adapter.FacultyAdapter;
import com.bumptech.glide.Glide;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as its own drawer-item listener and slider-click listener; both are registered with this
 * instance during onCreate.
 */
public class HodMainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener {

    private RecyclerView recyclerView;
    private AlbumsAdapter adapter;
    /**
     * One list instance handed to every adapter below. The fill methods only append, so calling
     * two of them in a row leaves both sets of tiles in the grid.
     */
    private List<Album> albumList;
    private FacultyAdapter facultyAdapter;
    private ChairmanAdapter chairmanAdapter;
    private Class4Adapter class4Adapter;
    Toolbar toolbar;
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    private SliderLayout mDemoSlider;
    TextView marquee;
    String user_type;
    CoordinatorLayout rootLayout;
    /**
     * Copied from preferences on every onCreate, with "" for any missing key. Being static, they
     * can be read as HodMainActivity.user_id and so on from any class without a reference to this
     * activity.
     */
    public static String type;
    public static String user_id;
    public static String user_main_id;
    public static String stu_cource_id;
    public static String stu_branch_id;
    public static String stu_sem_id;
    public static String stu_section;
    public static String stu_session_year;
    public static String user_name;
    protected DirectorAdapter directorAdapter;
    protected HodAdapter hodAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);

        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupDeawer();
        setupSlider();

        marquee=(TextView)findViewById(R.id.new_banner);
        // A TextView only runs its marquee scroll while it is selected, so this call starts the
        // banner moving.
        marquee.setSelected(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        albumList = new ArrayList<>();
        // All five adapters receive the same albumList reference, so tiles appended later are
        // visible through whichever one is attached.
        facultyAdapter = new FacultyAdapter(this, albumList);
        class4Adapter =new Class4Adapter(this,albumList);
        chairmanAdapter=new ChairmanAdapter(this,albumList);
        directorAdapter=new DirectorAdapter(this,albumList);
        hodAdapter =new HodAdapter(this,albumList);



        // The decoration below is given the same span count of 2, so its column arithmetic matches
        // the grid's actual columns.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(mLayoutManager);
        // The spacing is converted once to pixels, e.g. 10dp becomes 20px at density 2.0, and then
        // used for every tile.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        JazzyRecyclerViewScrollListener jazzyScrollListener = new JazzyRecyclerViewScrollListener();
        recyclerView.setOnScrollListener(jazzyScrollListener);
        jazzyScrollListener.setTransitionEffect(1);



        // Each value falls back to "". A device with no saved login therefore matches none of the
        // role branches below, and the grid stays empty.
        SharedPreferences li_prefs = getSharedPreferences("LoginPrefs",
                Context.MODE_PRIVATE);
        user_name = li_prefs.getString("user_name", "");
        type = li_prefs.getString("user_type", "");
        user_id = li_prefs.getString("user_id", "");
        user_main_id = li_prefs.getString("base_id", "");
        stu_cource_id = li_prefs.getString("course_id", "");
        stu_branch_id = li_prefs.getString("branch_id", "");
        stu_sem_id = li_prefs.getString("student_semester_id", "");
        stu_section = li_prefs.getString("student_section", "");
        stu_session_year = li_prefs.getString("session_year", "");




        // The user type is compared exactly, case included, and the first matching branch wins.
        // "hod" must be stored in lowercase, while "Director" is capitalised.
        if(li_prefs.getString("user_type","").toString().equals("Student")){
            recyclerView.setAdapter(adapter);
            prepareAlbums();
        }
       else if(li_prefs.getString("user_type","").toString().equals("stafflogin")){
            // The adapter is attached before the fill method because FacultyAlbums ends with
            // recyclerView.getAdapter().notifyDataSetChanged(). With no adapter attached,
            // getAdapter() returns null and that call fails.
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }

        else if(li_prefs.getString("user_type","").toString().equals("Director")){
            // Director users get their own adapter and the twelve tiles from DirectorModule.
            recyclerView.setAdapter(directorAdapter);
            DirectorModule();
        }

        else if(li_prefs.getString("user_type","").toString().equals("hod")){
            // hod users get HodAdapter with tiles identical to the Director list.
            recyclerView.setAdapter(hodAdapter);
            hodAlbums();
        }


       else if(li_prefs.getString("user_type","").toString().equals("Director")){
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if(li_prefs.getString("user_type","").toString().equals("HRHead")){
            // HRHead, fee counter, registrar, accounts, counselling and exam cell users all get
            // the same adapter and eight tiles as "stafflogin".
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if(li_prefs.getString("user_type","").toString().equals("feecounter")){
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if(li_prefs.getString("user_type","").toString().equals("registrar")){
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if(li_prefs.getString("user_type","").toString().equals("Account_head")){
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if(li_prefs.getString("user_type","").toString().equals("accounts")){
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if(li_prefs.getString("user_type","").toString().equals("counselling")){
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if(li_prefs.getString("user_type","").toString().equals("asst-counselling")){
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if(li_prefs.getString("user_type","").toString().equals("exam_cell")){
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if(li_prefs.getString("user_type","").toString().equals("stafflogin_feecounte")){
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (li_prefs.getString("user_type", "").toString().equals("class_4")) {
            // class_4 users get a four-tile grid through Class4Adapter.
            recyclerView.setAdapter(class4Adapter);
            Class4Albums();
        }

        else if(li_prefs.getString("user_type","").toString().equals("superadmin")){
            // superadmin gets the two-tile chairman grid. Tapping a tile there swaps in the
            // student or the faculty grid.
            recyclerView.setAdapter(chairmanAdapter);
            ChairmanAlbums();
        }

    }

    /**
     * Appends twelve tiles in display order, so grid position 0 is "Approve Leave" and position 11
     * is "Manage Student". Each icon is a drawable id taken by index from the local covers array;
     * for example, covers[4] is attendance_circle for "Approve Gate Pass". The method needs an
     * adapter already attached for its final notify.
     */
    private void DirectorModule() {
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
                R.drawable.visit_circle};



        Album a = new Album("Approve Leave", 13, covers[0]);
        albumList.add(a);
        a = new Album("Approve Credit_model Note", 8, covers[1]);
        albumList.add(a);
        a = new Album("Approve Gate Pass", 14, covers[4]);
        albumList.add(a);

        a = new Album("Salary Sheet", 1, covers[5]);
        albumList.add(a);

        a = new Album("Attendance Sheet", 11, covers[6]);
        albumList.add(a);

        a = new Album("Leave", 14, covers[7]);
        albumList.add(a);
        a = new Album("Compensatory Request", 13, covers[0]);
        albumList.add(a);
        a = new Album("Notice", 11, covers[6]);
        albumList.add(a);

        a = new Album("Complain/Request", 11, covers[6]);
        albumList.add(a);
        a = new Album("Daily Lecture", 11, covers[6]);
        albumList.add(a);
        a = new Album("Student Attendance", 11, covers[6]);
        albumList.add(a);
        a = new Album("Manage Student", 11, covers[6]);
        albumList.add(a);

        recyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * Appends the same twelve titles, numbers and covers, in the same order, as DirectorModule.
     * They are separate copies, so editing one list does not change the other.
     */
    private void hodAlbums() {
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
                R.drawable.visit_circle};



        Album a = new Album("Approve Leave", 13, covers[0]);
        albumList.add(a);
        a = new Album("Approve Credit_model Note", 8, covers[1]);
        albumList.add(a);
        a = new Album("Approve Gate Pass", 14, covers[4]);
        albumList.add(a);

        a = new Album("Salary Sheet", 1, covers[5]);
        albumList.add(a);

        a = new Album("Attendance Sheet", 11, covers[6]);
        albumList.add(a);

        a = new Album("Leave", 14, covers[7]);
        albumList.add(a);
        a = new Album("Compensatory Request", 13, covers[0]);
        albumList.add(a);
        a = new Album("Notice", 11, covers[6]);
        albumList.add(a);

        a = new Album("Complain/Request", 11, covers[6]);
        albumList.add(a);
        a = new Album("Daily Lecture", 11, covers[6]);
        albumList.add(a);
        a = new Album("Student Attendance", 11, covers[6]);
        albumList.add(a);
        a = new Album("Manage Student", 11, covers[6]);
        albumList.add(a);

        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Appends six tiles, "Profile" through "Notice", with covers[0] to covers[5] matched to them
     * one to one in order.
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
                R.drawable.visit_circle};


        Album a = new Album("Profile", 13, covers[0]);
        albumList.add(a);
        a = new Album("Attendance", 8, covers[1]);
        albumList.add(a);
        a = new Album("Complain", 11, covers[2]);
        albumList.add(a);
        a = new Album("Request", 12, covers[3]);
        albumList.add(a);

        a = new Album("Academic", 14, covers[4]);
        albumList.add(a);

        a = new Album("Notice", 1, covers[5]);
        albumList.add(a);

        recyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * Only the logout and profile items act: logout just shows a toast, and profile opens a
     * role-specific screen. The drawer closes for every item, and returning true marks the tapped
     * item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.logout:
                Toast.makeText(this, "Go To Dashboard for Log Out", Toast.LENGTH_LONG).show();
                break;


            case R.id.drawer_profile:
                openProfile();
                break;

        }

        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    /**
     * Rereads the user type from preferences instead of trusting the static field, and refreshes
     * that field as it goes.
     */
    private void openProfile() {
        SharedPreferences prefs = getSharedPreferences("LoginPrefs",
                Context.MODE_PRIVATE);
        type=prefs.getString("user_type", "");
        if (prefs.getString("user_type","").toString().equals("Student")){
            Intent intent = new Intent(HodMainActivity.this, StudantMainClass.class);
            // The int "position" extra is read by the opened screen. Students get 0, and every
            // other path below passes 8.
            intent.putExtra("position",0);
            startActivity(intent);
        }
        else if (prefs.getString("user_type","").toString().equals("stafflogin")){
            Intent intent = new Intent(HodMainActivity.this, FacultyMainClass.class);
            intent.putExtra("position",8);
            startActivity(intent);
        }
        else if (prefs.getString("user_type","").toString().equals("hod")){
            // hod users open HodMainClass rather than the faculty screen.
            Intent intent = new Intent(HodMainActivity.this, HodMainClass.class);
            intent.putExtra("position",8);
            startActivity(intent);
        }
        else {
            // Any type not matched above opens the faculty screen, including "Director",
            // "superadmin", "class_4" and an empty value.
            Intent intent = new Intent(HodMainActivity.this, FacultyMainClass.class);
            intent.putExtra("position",8);
            startActivity(intent);
        }
    }


    /**
     * Wires the drawer to the toolbar's home button so tapping the icon opens and closes it.
     */
    private void setupDeawer() {

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The two string ids are the content descriptions ActionBarDrawerToggle announces when the
        // drawer opens and closes.
        drawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,toolbar,R.string.action_play_next,R.string.action_settings);

        mDrawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        AppBarLayout appBarLayout=(AppBarLayout)findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);
        // syncState runs after the listener is set so the toolbar icon matches the drawer's
        // current open or closed state.
        drawerToggle.syncState();

        ((NavigationView) findViewById(R.id.main_drawer)).setNavigationItemSelectedListener(this);
    }

    /**
     * Builds one captioned slide per map entry and then sets the transition, the indicator
     * position and the cycle timing.
     */
    private void setupSlider(){

        mDemoSlider = (SliderLayout)findViewById(R.id.slider);


        // HashMap iteration does not follow insertion order, so the slides may appear in any
        // order. Keys must be distinct or an earlier image is replaced; "Big Bang " with its
        // trailing space is a different key from "Big Bang Theory", so all five slides are kept.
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
            // Each slide carries its own caption in its bundle under the "extra" key.
            textSliderView.getBundle()
                    .putString("extra",name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // The slider waits 3000 ms between automatic slide changes.
        mDemoSlider.setDuration(3000);
    }
    /**
     * Every slide registers this activity as its click listener, and the body is empty, so tapping
     * a slide changes nothing.
     */
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Auto-cycling runs only while the activity is started.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Cycling stops before super.onStop(), so the slider timer is halted before the activity
        // is treated as stopped.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }


    /**
     * Converting dp to pixel
     */
    public int dpToPx(int dp) {
        // applyDimension multiplies dp by the screen density and the result is rounded. For
        // example, 10dp at density 1.5 gives 15.0, which rounds to 15 px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    /**
     * Appends eight tiles, "Leave Apply" through "Complain/Request.", using covers[0] to covers[7]
     * in order. The last title keeps its trailing period.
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
                R.drawable.visit_circle};



        Album a = new Album("Leave Apply", 13, covers[0]);
        albumList.add(a);
        a = new Album("Notice", 8, covers[1]);
        albumList.add(a);
        a = new Album("Student Attendance", 11, covers[2]);
        albumList.add(a);
        a = new Album("Attendance Sheet", 12, covers[3]);
        albumList.add(a);

        a = new Album("Daily Lectures", 14, covers[4]);
        albumList.add(a);

        a = new Album("Salary Sheet", 1, covers[5]);
        albumList.add(a);
        a = new Album("Manage Student", 11, covers[6]);
        albumList.add(a);

        a = new Album("Complain/Request.", 14, covers[7]);
        albumList.add(a);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        /**
         * spanCount must equal the grid's column count. spacing is in pixels, and includeEdge
         * decides whether the outer edges also get spacing.
         */
        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // The column is derived from the adapter position, so this arithmetic assumes every
            // tile spans exactly one column.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // All offsets use integer division. Example with includeEdge true, spacing 20 and
                // 2 columns: column 0 gets left 20 and right 10, and column 1 gets left 10 and
                // right 20. That leaves 20 px at each outer edge and 10+10 = 20 px between the
                // columns.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only positions 0 and 1 (the first row) get top spacing. Every tile gets bottom
                // spacing, so rows stay spacing apart.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, using spacing 20: column 0 gets left 0 and right 10, and column 1
                // gets left 10 and right 0. The gap between columns is 20 px, and the outer sides
                // get none.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Top spacing starts at the second row, so the first row sits flush with the top.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }




    /**
     * Appends four tiles in the order "Leave Apply", "Salary Sheet", "Notice", "Attendance Sheet".
     * The covers are taken out of order, e.g. covers[5] is credit_card_circle for "Salary Sheet".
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

                R.drawable.visit_circle};



        Album a = new Album("Leave Apply", 13, covers[0]);
        albumList.add(a);
        a = new Album("Salary Sheet", 1, covers[5]);
        albumList.add(a);
        a = new Album("Notice", 8, covers[1]);
        albumList.add(a);

        a = new Album("Attendance Sheet", 12, covers[3]);
        albumList.add(a);



        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Appends exactly two tiles, "Student" at position 0 and "Faculty" at position 1, which are
     * the two positions ChairmanAdapter's callActivity reacts to. This covers array is shorter, so
     * covers[5] here is courceplane_circle.
     */
    private void ChairmanAlbums() {

        int[] covers = new int[]{
                R.drawable.leave,
                R.drawable.notice_circle,
                R.drawable.assigment_circle,
                R.drawable.a_sheet_circle,
                R.drawable.attendance_circle,
                R.drawable.courceplane_circle,

                R.drawable.visit_circle};



        Album a = new Album("Student", 13, covers[0]);
        albumList.add(a);

        a = new Album("Faculty", 1, covers[5]);
        albumList.add(a);


        recyclerView.getAdapter().notifyDataSetChanged();
    }


    /**
     * An inner, non-static class, so callActivity can reach the activity's recyclerView, its other
     * adapters and its fill methods. Its albumList is the shared list passed in from onCreate.
     */
    public class ChairmanAdapter extends RecyclerView.Adapter<ChairmanAdapter.MyViewHolder> {

        private Context mContext;
        private List<Album> albumList;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, count;
            public ImageView thumbnail, overflow;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.label);
                thumbnail = (ImageView) view.findViewById(R.id.icon);

                // The listener is attached once per holder. getAdapterPosition() is read at click
                // time, so a recycled holder reports the tile it currently shows.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Calls Utils.vibrate with the adapter's context before acting on the
                        // tapped position.
                        Utils.vibrate(mContext);
                        callActivity(mContext, getAdapterPosition());
                    }
                });
            }
        }
        /**
         * Positions follow tile order in albumList. Position 0 switches the grid to the student
         * adapter and tiles, and position 1 to the faculty ones. Any other position, including
         * RecyclerView.NO_POSITION (-1), does nothing. The adapter is set before filling for the
         * same reason as in onCreate. Position 1 clears the shared list first, so the faculty
         * tiles replace the chairman ones; position 0 appends its tiles to the shared list.
         */
        private void callActivity(Context context, int position) {
            if (position == 0) {


                recyclerView.setAdapter(adapter);
                prepareAlbums();

            } else if (position == 1) {

                albumList.clear();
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
            // position is below getItemCount(), i.e. within the shared list's current size.
            Album album = albumList.get(position);
            holder.title.setText(album.getName());

            // loading album cover using Glide library
            Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);
        }

        @Override
        public int getItemCount() {
            // The count is read from the shared list on each call, so tiles appended by a fill
            // method appear once that method notifies the adapter.
            return albumList.size();
        }
    }


}
