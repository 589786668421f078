/*
 * Home screen that shows a grid of feature cards chosen by the signed-in user's type, with an
 * auto-cycling image slider, a navigation drawer and a scrolling banner. onCreate builds the
 * drawer and slider, then copies the login values from the "LoginPrefs" shared preferences into
 * static fields. The "user_type" value picks which adapter the RecyclerView gets and which fill
 * method appends cards to that adapter's list. Three adapters share one Album list, and the
 * student adapter has its own list. The slider only cycles between onStart and onStop.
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
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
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
import com.CALVAFEN.myglobalapp.AlbumStudnt;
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
import java.util.Set;

/**
 * Acts as both the drawer's item listener and the slider's click listener, so setupDeawer and
 * setupSlider can register this activity directly.
 */
public class StudentMainActivity extends AppCompatActivity implements
        NavigationView.OnNavigationItemSelectedListener, BaseSliderView.OnSliderClickListener {
    CoordinatorLayout rootLayout;
    ActionBarDrawerToggle drawerToggle;
    DrawerLayout mDrawerLayout;
    NavigationView mNavigationView;
    Toolbar toolbar;
    private SliderLayout mDemoSlider;
    /**
     * Static, so each onCreate overwrites them for the whole process and they can be read without
     * an instance; a key that is missing from the preferences leaves its field as an empty string.
     */
    public static String user_name,type,user_id,user_main_id,stu_cource_id,stu_branch_id,stu_sem_id,stu_section,stu_session_year;
    TextView marquee;
    private FacultyAdapter facultyAdapter;
    private Class4Adapter class4Adapter;
    private ChairmanAdapter chairmanAdapter;

    private RecyclerView recyclerView;
    /**
     * One list instance backs facultyAdapter, class4Adapter and chairmanAdapter, so whichever fill
     * method runs shows up in whichever of those adapters is set.
     */
    private List<Album> albumList;
    /**
     * Backs only the AlbumsAdapter used for the student grid.
     */
    private List<AlbumStudnt> albumList1;
    private AlbumsAdapter adapter;
    private int position;
    String user_type;
    /**
     * Order matters: the toolbar must be the support action bar before setupDeawer calls
     * getSupportActionBar, and every list must exist before its adapter is built over it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main22);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setupDeawer();
        setupSlider();
        marquee= (TextView) findViewById(R.id.new_banner);
        // A TextView set to marquee ellipsizing only scrolls while it is selected, so this starts
        // the banner moving.
        marquee.setSelected(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        albumList = new ArrayList<>();
        albumList1 = new ArrayList<>();
        adapter = new AlbumsAdapter(this, albumList1);
        facultyAdapter = new FacultyAdapter(this,albumList);
        class4Adapter = new Class4Adapter(this,albumList);
        chairmanAdapter = new ChairmanAdapter(this,albumList);

        // Tells the RecyclerView that adapter changes don't alter its own size, which lets it skip
        // a full relayout.
        recyclerView.setHasFixedSize(true);

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);

        recyclerView.setLayoutManager(mLayoutManager);
        // Two columns with 10 dp gaps; the outer edges get the same gap as the space between
        // cards.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, dpToPx(10), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        JazzyRecyclerViewScrollListener jazzyScrollListener = new JazzyRecyclerViewScrollListener();
        recyclerView.setOnScrollListener(jazzyScrollListener);
        // Animates cards as they scroll into view; the int picks one of the library's preset
        // effects.
        jazzyScrollListener.setTransitionEffect(1);

        SharedPreferences sharedPreferences =
                StudentMainActivity.this.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        user_name = sharedPreferences.getString("user_name", "");
        type = sharedPreferences.getString("user_type", "");
        user_id = sharedPreferences.getString("user_id", "");
        user_main_id = sharedPreferences.getString("base_id", "");
        stu_cource_id = sharedPreferences.getString("course_id", "");
        stu_branch_id = sharedPreferences.getString("branch_id", "");
        stu_sem_id = sharedPreferences.getString("student_semester_id", "");
        stu_section = sharedPreferences.getString("student_section", "");
        stu_session_year = sharedPreferences.getString("session_year", "");
        // Each branch reads "user_type" again instead of using type. "Student" and "class_4" get
        // their own grids, and every other listed type gets the faculty grid.
        if (sharedPreferences.getString("user_type", "").toString().equals("Student")) {
            recyclerView.setAdapter(adapter);
            prepareAlbums();
        } else if (sharedPreferences.getString("user_type", "").toString().equals("stafflogin")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (sharedPreferences.getString("user_type", "").toString().equals("hod")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (sharedPreferences.getString("user_type", "").toString().equals("Director")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (sharedPreferences.getString("user_type", "").toString().equals("HRHead")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (sharedPreferences.getString("user_type", "").toString().equals("feecounter")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (sharedPreferences.getString("user_type", "").toString().equals("registrar")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (sharedPreferences.getString("user_type", "").toString().equals("Account_head")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (sharedPreferences.getString("user_type", "").toString().equals("accounts")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        } else if (sharedPreferences.getString("user_type", "").toString().equals("counselling")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (sharedPreferences.getString("user_type", "").toString().equals("asst-counselling")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if (sharedPreferences.getString("user_type", "").toString().equals("exam_cell")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }else if (sharedPreferences.getString("user_type", "").toString().equals("stafflogin_feecounte")) {
            recyclerView.setAdapter(facultyAdapter);
            FacultyAlbums();
        }
        else if (sharedPreferences.getString("user_type", "").toString().equals("class_4")) {
            // Class-4 users see the four-card grid, which is filled into the same shared
            // albumList.
            recyclerView.setAdapter(class4Adapter);
            Class4Albums();
        }


        else {
            // Any type not listed above, including an empty string when nothing is stored, falls
            // back to the student grid.
            recyclerView.setAdapter(adapter);
            prepareAlbums();
        }
    }
    /**
     * Builds one text slide for each drawable in file_maps, with the key as its caption.
     */
    private void setupSlider() {
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        HashMap<String, Integer> file_maps = new HashMap<String, Integer>();
        file_maps.put("Hannibal", R.drawable.global_main_building );
        file_maps.put("Big Bang Theory", R.drawable.gl2);
        file_maps.put("House of Cards", R.drawable.g1);
        file_maps.put("Game of Thrones", R.drawable.gl4);
        file_maps.put("Big Bang ", R.drawable.gl1);

        // HashMap iteration order is unspecified, so the slides don't appear in the order they
        // were put into the map.
        for (String name : file_maps.keySet()) {
            TextSliderViews textSliderView = new TextSliderViews(this);
            // initialize Slider View.
            textSliderView
                    .description(name)
                    .image(file_maps.get(name))
                    .setScaleType(BaseSliderView.ScaleType.Fit)
                    .setOnSliderClickListener(this);
            // attach the slide name as extra information
            textSliderView.bundle(new Bundle());
            // Each slide carries its caption under "extra", so a click handler could tell the
            // slides apart through getBundle.
            textSliderView.getBundle()
                    .putString("extra",name);

            mDemoSlider.addSlider(textSliderView);
        }
        mDemoSlider.setPresetTransformer(SliderLayout.Transformer.Default);
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        // Three seconds between automatic slide changes once startAutoCycle runs in onStart.
        mDemoSlider.setDuration(3000);
    }
    /**
     * Links the drawer to the toolbar's home button and sends navigation item clicks to
     * onNavigationItemSelected.
     */
    private void setupDeawer() {
        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // The two string resources are passed as the toggle's open and close descriptions.
        drawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar,
                R.string.action_play_next, R.string.action_settings);
        mDrawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppBarLayout) findViewById(R.id.appbar)).setExpanded(true);
        // Makes the toolbar's drawer icon match the drawer's current open or closed state.
        drawerToggle.syncState();
        ((NavigationView) findViewById(R.id.main_drawer)).setNavigationItemSelectedListener(this);
    }
    /**
     * Shows "My Global" while the app bar is expanded and the app_name string once it is fully
     * collapsed.
     */
    private void initCollapsingToolbar() {
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle("My Global");
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.appbar);
        appBarLayout.setExpanded(true);

        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isShow = false;
            int scrollRange = -1;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The total scroll range is read once, on the first callback, and reused after
                // that.
                if (scrollRange == -1) {
                    scrollRange = appBarLayout.getTotalScrollRange();
                }
                // verticalOffset runs from 0 (expanded) to minus the range, so with a range of 300
                // an offset of -300 sums to 0, which means fully collapsed.
                if (scrollRange + verticalOffset == 0) {
                    collapsingToolbar.setTitle(getString(R.string.app_name));
                    isShow = true;
                } else if (isShow) {
                    // isShow makes the title change back only once on the first move away from
                    // collapsed, not on every offset change.
                    collapsingToolbar.setTitle("My Global");
                    isShow = false;
                }
            }
        });
    }

    private void prepareAlbums() {
        // The student grid shows six cards in the order of StudantMainClass's positions; the
        // student tiles carry no cover.
        AlbumStudnt a = new AlbumStudnt("Profile", 13);
        albumList1.add(a);

        a = new AlbumStudnt("Attendance", 8);
        albumList1.add(a);

        a = new AlbumStudnt("Request", 12);
        albumList1.add(a);

        a = new AlbumStudnt("Academic", 14);
        albumList1.add(a);

        a = new AlbumStudnt("Notice", 1);
        albumList1.add(a);

        a = new AlbumStudnt("Complain", 11);
        albumList1.add(a);



        // Notified once after all six cards are appended, so the grid redraws one time. Each call
        // appends to albumList1 and does not clear it first.
        adapter.notifyDataSetChanged();
    }

    /**
     * Returning true marks the tapped item as selected. The drawer closes whichever item was
     * tapped.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        int id = menuItem.getItemId();

        // Logout is not handled here; the user only gets a toast.
        if(id ==R.id.logout){
        Toast.makeText(StudentMainActivity.this, "Go To Dashboard for Log Out", Toast.LENGTH_LONG).show();
        }
        else  if(id ==R.id.drawer_profile){
            openProfile();
        }
        mDrawerLayout.closeDrawer(Gravity.START);

        return true;
    }
    private void openProfile() {
        SharedPreferences sharedPreferences =
                StudentMainActivity.this.getSharedPreferences("LoginPrefs", Context.MODE_PRIVATE);
        // Refreshes the static type field from preferences before branching.
        type = sharedPreferences.getString("user_type", "");

        // Students open StudantMainClass at position 0; every other user type, not only
        // "stafflogin", opens FacultyMainClass at position 12, the profile.
        if (sharedPreferences.getString("user_type", "").toString().equals("Student")) {

                // The "position" extra tells StudantMainClass which screen to open.
                Intent intent = new Intent(StudentMainActivity.this, StudantMainClass.class);
                intent.putExtra("position", 0);
                startActivity(intent);
        }
         else if (sharedPreferences.getString("user_type", "").toString().equals("stafflogin")) {
            Intent intent = new Intent(StudentMainActivity.this,FacultyMainClass.class);
            intent.putExtra("position", 12);
            startActivity(intent);
        }
        else {
            Intent intent = new Intent(StudentMainActivity.this,FacultyMainClass.class);
            intent.putExtra("position", 12);
            startActivity(intent);
        }
    }


    /**
     * Card adapter over the shared albumList. Tapping a card switches the activity's RecyclerView
     * to another grid instead of starting an activity.
     */
    public class ChairmanAdapter extends RecyclerView.Adapter<ChairmanAdapter.MyViewHolder> {

        private Context mContext;
        private List<Album> albumList;

        /**
         * Position 0 swaps in the student grid and fills it, and position 1 swaps in the faculty
         * grid and fills it. Any other position, including -1 when getAdapterPosition has no
         * position yet, does nothing.
         */
        private void callActivity(Context context, int position) {


            if (position == 0) {
                recyclerView.setAdapter(adapter);
                prepareAlbums();
            }
            else if (position == 1) {
                recyclerView.setAdapter(facultyAdapter);
                FacultyAlbums();
            }

        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title, count;
            public ImageView thumbnail, overflow;

            public MyViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.label);

                thumbnail = (ImageView) view.findViewById(R.id.icon);
                // One listener per holder. It reads the position when tapped, not when bound, so
                // it stays correct after the holder is recycled.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Utils.vibrate(mContext);
                        // Vibrates first for feedback, then acts on the tapped card.
                        callActivity(mContext, getAdapterPosition());

                    }
                });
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
            // The title comes from the card's name and the icon from its thumbnail resource, which
            // Glide loads into the ImageView.
            Album album = albumList.get(position);
            holder.title.setText(album.getName());

            // loading album cover using Glide library
            Glide.with(mContext).load(album.getThumbnail()).into(holder.thumbnail);
        }

        @Override
        public int getItemCount() {

            // Reads the shared list live, so the count follows whatever the fill methods have
            // appended.
            return albumList.size();
        }
    }

    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * spanCount must match the GridLayoutManager's column count, and spacing is in pixels.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        /**
         * Splits the gap so every column gets the same total horizontal inset. Integer division
         * can shift one pixel between neighbours.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spanCount 2 and spacing 10, column 0 gets left 10 and right 5, and column 1
                // gets left 5 and right 10, so each edge is 10 and the middle gap is 5 + 5. With
                // spacing 15, column 0's right is 7 and column 1's left is 8.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; every card gets a bottom gap, so the rows are
                // spaced evenly.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, the outer columns touch the sides: for spacing 10, column 0 gets
                // left 0 and right 5, and column 1 gets left 5 and right 0.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Gaps go above every row except the first, so nothing is added at the top or
                // bottom edge.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }

    /**
     * Converting dp to pixel
     */
    public int dpToPx(int dp) {
        Resources r = getResources();
        // Multiplies by the screen density and rounds, so 10 dp becomes 15 px at density 1.5 and
        // 20 px at density 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * mDemoSlider is set in onCreate, which always runs before onStart, so cycling begins each
     * time the screen becomes visible.
     */
    @Override
    protected void onStart() {
        super.onStart();
        mDemoSlider.startAutoCycle();
    }

    @Override
    protected void onStop() {
        // Stops cycling before the superclass call, so the slider doesn't keep changing slides
        // while the screen is hidden.
        mDemoSlider.stopAutoCycle();
        super.onStop();
    }
    /**
     * Appends eight faculty cards to the shared albumList in display order, then notifies
     * facultyAdapter. Only the first eight entries of covers are used.
     */
    private void FacultyAlbums() {
        int[] covers = new int[] {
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

        // The third argument is the card's icon, taken from covers by index; for example covers[5]
        // is credit_card_circle.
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


        // Only facultyAdapter is notified; another adapter over the same list would need its own
        // notification.
        facultyAdapter.notifyDataSetChanged();
    }

    /**
     * Appends four cards to the shared albumList and notifies class4Adapter.
     */
    private void Class4Albums() {
        int[] covers = new int[] {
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

        // Picks covers by index instead of in order, so "Salary Sheet" is second in the grid but
        // uses covers[5], credit_card_circle.
        a = new Album("Salary Sheet", 1, covers[5]);
        albumList.add(a);
        a = new Album("Notice", 8, covers[1]);
        albumList.add(a);
        a = new Album("Attendance Sheet", 12, covers[3]);
        albumList.add(a);
        class4Adapter.notifyDataSetChanged();
    }

    /**
     * Appends two cards to the shared albumList, then calls notifyDataSetChanged on adapter, the
     * student AlbumsAdapter.
     */
    private void ChairmanAlbums() {
        int[] covers = new int[] {
                R.drawable.leave,
                R.drawable.notice_circle,
                R.drawable.assigment_circle,
                R.drawable.a_sheet_circle,
                R.drawable.attendance_circle,
                R.drawable.courceplane_circle,
                R.drawable.visit_circle};

        // "Faculty" uses covers[5], which in this array is courceplane_circle, not the credit card
        // icon used in the other methods.
        Album a = new Album("Student", 13, covers[0]);
        albumList.add(a);

        a = new Album("Faculty", 1, covers[5]);
        albumList.add(a);


        adapter.notifyDataSetChanged();
    }
}
