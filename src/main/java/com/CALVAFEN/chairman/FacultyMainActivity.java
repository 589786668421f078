/*
 * Builds the signed-in user's dashboard screen: a toolbar with a navigation drawer, an
 * auto-cycling image slider, a scrolling banner and a two-column grid of tiles. onCreate reads the
 * login values saved in the "LoginPrefs" SharedPreferences into public static fields, then chooses
 * the grid's adapter and tile set from the saved user_type. The student, faculty, class-4 and
 * chairman adapters all wrap the same albumList, so each tile method appends to that shared list
 * and then notifies its adapter. The slider is built in onCreate, starts cycling in onStart and
 * stops in onStop. Drawer taps either show a message or open a profile screen chosen by user_type.
 */
package com.CALVAFEN.chairman;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FacultyMainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener {


    android.support.v7.widget.Toolbar toolbar;
    CoordinatorLayout rootLayout;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    /**
     * Both adapters here, and the class-4 adapter below, are built in onCreate around the one
     * albumList instance, so tiles appended by any fill method appear in whichever adapter the
     * grid currently holds.
     */
    private FacultyAdapter facultyAdapter;
    private ChairmanAdapter chairmanAdapter;
    ActionBarDrawerToggle drawerToggle;
    String user_type;


    //SHOWING MARQUEE TEXT HERE.....


    TextView marquee;


    private SliderLayout mDemoSlider;
    private RecyclerView recyclerView;
    private List<Album> albumList;
    private AlbumsAdapter adapter;
    private Class4Adapter class4Adapter;

    //SET USER ID HERE
    public static String user_id;
    /**
     * These static fields, with user_id above, are overwritten in each onCreate from LoginPrefs
     * and hold "" when a key was never saved, so other classes can read the login without an
     * instance of this activity.
     */
    public static String user_main_id;
    public static String type;
    public static String user_name;

    //COURSE ID
    public static String stu_cource_id;
    /**
     * Student course, branch, semester, section and session values, loaded in the same onCreate
     * pass and defaulting to "" for users who are not students.
     */
    public static String stu_branch_id;
    public static String stu_sem_id;
    public static String stu_session_year;
    public static String stu_section;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);

        toolbar = (android.support.v7.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // setupDeawer wires the toolbar and calls getSupportActionBar(), so it runs only after the
        // toolbar has been installed as the action bar just above.
        setupDeawer();
        setupSlider();

        marquee = (TextView) findViewById(R.id.new_banner);
        // A marquee-ellipsized TextView scrolls only while it is selected, so selecting it here
        // starts the scrolling without it needing focus.
        marquee.setSelected(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        albumList = new ArrayList<>();
        facultyAdapter = new FacultyAdapter(this, albumList);
        class4Adapter = new Class4Adapter(this, albumList);
        chairmanAdapter = new ChairmanAdapter(this, albumList);

        // Declares that item changes never resize the RecyclerView itself, which lets it skip a
        // full relayout when the adapter is notified.
        recyclerView.setHasFixedSize(true);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(mLayoutManager);
        // Ten density-independent pixels are converted to pixels for the grid gaps; with
        // includeEdge true the outer edges get the same gap as the space between the two columns.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        JazzyRecyclerViewScrollListener mJazzyListener = new JazzyRecyclerViewScrollListener();
        recyclerView.setOnScrollListener(mJazzyListener);
        mJazzyListener.setTransitionEffect(1);


        // Every read below defaults to "", so a missing "user_type" matches none of the named
        // branches and falls through to the final else.
        SharedPreferences sharedpreferences = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        user_name = sharedpreferences.getString("user_name", "");
        type = sharedpreferences.getString("user_type", "");
        user_id = sharedpreferences.getString("user_id", "");
        user_main_id = sharedpreferences.getString("base_id", "");
        stu_cource_id = sharedpreferences.getString("course_id", "");
        stu_branch_id = sharedpreferences.getString("branch_id", "");
        stu_sem_id = sharedpreferences.getString("student_semester_id", "");
        stu_section = sharedpreferences.getString("student_section", "");
        stu_session_year = sharedpreferences.getString("session_year", "");

        //IF STUDANT IS LOGGED IN....
        if (sharedpreferences.getString("user_type", "").toString().equals("Student")) {
            recyclerView.setAdapter(adapter);
            prepareAlbums();

        } else if (sharedpreferences.getString("user_type", "").toString().equals("stafflogin")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();

        } else if (sharedpreferences.getString("user_type", "").toString().equals("hod")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();

        } else if (sharedpreferences.getString("user_type", "").toString().equals("Director")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();

        } else if (sharedpreferences.getString("user_type", "").toString().equals("HRHead")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();

        } else if (sharedpreferences.getString("user_type", "").toString().equals("feecounter")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();

        } else if (sharedpreferences.getString("user_type", "").toString().equals("registrar")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();

        } else if (sharedpreferences.getString("user_type", "").toString().equals("Account_head")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();

        } else if (sharedpreferences.getString("user_type", "").toString().equals("accounts")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();

        } else if (sharedpreferences.getString("user_type", "").toString().equals("counselling")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();


        } else if (sharedpreferences.getString("user_type", "").toString().equals("asst-counselling")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();


        } else if (sharedpreferences.getString("user_type", "").toString().equals("exam_cell")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (sharedpreferences.getString("user_type", "").toString().equals("stafflogin_feecounte")) {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (sharedpreferences.getString("user_type", "").toString().equals("class_4")) {

            // Class-4 staff get their own adapter and the shorter tile list built in Class4Albums.
            recyclerView.setAdapter(class4Adapter);
            Class4Albums();
        } else {

            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();


        }


    }


    //SHOWING SLIDER FIGURE


    private void setupSlider() {
        // Each slide shows a drawable with a caption, and the slider itself is kept in a field so
        // onStart and onStop can control its cycling.
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);  // THIS IS FOR SLIDER....

        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put("Hannibal", R.drawable.global_main_building);
        file_maps.put("Big Bang Theory", R.drawable.gl2);
        file_maps.put("House of Cards", R.drawable.g1);
        file_maps.put("Game of Thrones", R.drawable.gl4);
        file_maps.put("Big Bang ", R.drawable.gl1);


        // A HashMap does not keep insertion order, so slides appear in the map's iteration order
        // rather than in the order of the put calls. Each key is both the caption and the bundle
        // "extra", so a repeated key would replace an earlier slide.
        for (String name : file_maps.keySet()) {
            TextSliderViews textSliderView = new TextSliderViews(this);
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);

            //add your extra information
            textSliderView.bundle(new Bundle());
            // The caption is stored under "extra" in the slide's bundle so a click handler can
            // tell which slide was tapped.
            textSliderView.getBundle()
                    .putString("extra", name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Each slide stays on screen for 3000 ms while the slider is auto-cycling.
        mDemoSlider.setDuration(3000);

    }


    //SETTING DRAWER FUNCTION HERE......
    private void setupDeawer() {

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's home icon to the drawer. The two string resources are
        // passed as the open and close descriptions.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.action_play_next, R.string.action_settings);
        mDrawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        // syncState makes the icon match the drawer's current open or closed state. It is called
        // after the toggle has been registered as the drawer listener.
        drawerToggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.main_drawer);
        // Taps on drawer menu items are routed to onNavigationItemSelected below.
        navigationView.setNavigationItemSelectedListener(this);
    }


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
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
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
     * Adds the student menu items.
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

        // Six tiles are appended, in this order, to the shared list; the list is not cleared
        // first, so the caller is expected to start from an empty list.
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


        adapter.notifyDataSetChanged();
    }


    /**
     * applyDimension multiplies by the screen density and the result is rounded. For example, 10
     * dp gives 15 px at density 1.5 and 20 px at density 2.0.
     */
    public int dpToPx(int dp) {
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // Logout only shows a message, the profile item opens a profile screen, and any other item
        // does nothing. In every case the drawer closes, and returning true marks the tapped item
        // as selected.
        switch (menuItem.getItemId()) {
            case R.id.logout:
                Toast.makeText(FacultyMainActivity.this, "Go To Dashboard for Log Out", Toast.LENGTH_LONG).show();
                break;
            case R.id.drawer_profile:
                openProfile();
                break;
        }
        mDrawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void openProfile() {
        // The preferences are read again here and the static type is refreshed, so the profile
        // target follows the currently saved login.
        SharedPreferences sharedpreferences2 = getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        type = sharedpreferences2.getString("user_type", "");

        //IF STUDANT
        if (sharedpreferences2.getString("user_type", "").toString().equals("Student")) {
            // Students open StudantMainClass with position 0.
            Intent intent = new Intent(FacultyMainActivity.this, StudantMainClass.class);
            intent.putExtra("position", 0);
            startActivity(intent);

        } else if (sharedpreferences2.getString("user_type", "").toString().equals("stafflogin")) {
            Intent intent = new Intent(this, FacultyMainClass.class);
            // This branch starts the same screen with the same position as the final else, the
            // profile. Only "Student" differs, opening StudantMainClass at position 0.
            intent.putExtra("position", 12);
            startActivity(intent);
        } else {

            //IF FACULTY
            Intent intent = new Intent(FacultyMainActivity.this, FacultyMainClass.class);
            intent.putExtra("position", 12);
            startActivity(intent);
        }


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
            // The column is the adapter position modulo spanCount, so with two spans positions 0,
            // 2, 4 fall in column 0 and positions 1, 3, 5 fall in column 1.
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 20, column 0 gets left 20 and right 10, and column
                // 1 gets left 10 and right 20. Both outer edges are 20 and the middle gap is
                // 10+10=20. With an odd spacing of 15, integer division gives 15/7 and 8/15, and
                // the middle still sums to 15.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap, because every other row already has the gap
                // below the row above it.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 20 over two spans gives column 0 left 0 and right 10, and
                // column 1 left 10 and right 0, so the outer sides stay flush and only the middle
                // gap of 20 remains.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Every row except the first gets a top gap to separate it from the row above.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Cycling runs only while the activity is visible. onStop stops it before calling the
        // superclass, which mirrors the start order here.
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }

    public class ChairmanAdapter extends RecyclerView.Adapter<ChairmanAdapter.MyViewHolder> {

        private Context mContext;
        private List<Album> albumList;

        /**
         * Binds one grid tile's label and icon and handles taps on the whole tile view.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, count;
            public ImageView thumbnail, overflow;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.label);
                thumbnail = (ImageView) view.findViewById(R.id.icon);

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A tap vibrates the device and then passes the tile's current adapter
                        // position, not the position it was bound at, to callActivity.
                        Utils.vibrate(mContext);
                        callActivity(mContext, getAdapterPosition());
                    }
                });
            }
        }

        private void callActivity(Context context, int position) {
            // Tile 0 switches the grid to the student adapter and tiles, tile 1 switches it to the
            // faculty adapter and tiles, and any other position does nothing.
            if (position == 0) {

                recyclerView.setAdapter(adapter);
                prepareAlbums();

            } else if (position == 1) {
                recyclerView.setAdapter(facultyAdapter);
                FacultyAlbums();

            }


        }

        public ChairmanAdapter(Context mContext, List<Album> albumList) {
            this.mContext = mContext;
            this.albumList = albumList;
        }

        @Override
        public ChairmanAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.album_card_layout, parent, false);
            return new ChairmanAdapter.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final ChairmanAdapter.MyViewHolder holder, int position) {
            Album album = albumList.get(position);
            holder.title.setText(album.getName());

            // loading album cover using Glide library
            Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);
        }


        @Override
        public int getItemCount() {
            // The count always follows the shared albumList, so it includes tiles appended by any
            // fill method.
            return albumList.size();
        }
    }

    //FACULTY ALBUMS
    private void FacultyAlbums() {
        // The faculty dashboard's tiles, in the order of FacultyMainClass's positions, which
        // FacultyAdapter opens by tile position.
        MainActivity.facultyAlbums(albumList);
        facultyAdapter.notifyDataSetChanged();
    }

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

        // Four tiles are appended in the order Leave Apply, Salary Sheet, Notice, Attendance
        // Sheet. Their covers are chosen by index (0, 5, 1, 3) rather than in array order.
        Album a = new Album("Leave Apply", 13, covers[0]);
        albumList.add(a);

         a = new Album("Salary Sheet", 1, covers[5]);
        albumList.add(a);



        a = new Album("Notice", 8, covers[1]);
        albumList.add(a);

        a = new Album("Attendance Sheet", 12, covers[3]);
        albumList.add(a);

        class4Adapter.notifyDataSetChanged();
    }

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

        a = new Album("Faculty", 1, covers[5]);
        albumList.add(a);


        adapter.notifyDataSetChanged();
    }
}
