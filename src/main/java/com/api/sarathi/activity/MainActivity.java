/*
 * The home screen drives everything from one binding and one CallBack. onCreate inflates the
 * layout, then init stores the device id, fills the drawer header and rows, wires the menu button
 * and may show the disclosure dialog. Each onResume requests the dashboard, and a drawer tap on
 * the last row requests logout. ApiConnection hands both replies back to onSuccess, which tells
 * them apart by their class. drawerList is filled once in init and read by DrawerAdapter, and each
 * row's stored position decides which screen openScreen starts.
 */
package com.api.sarathi.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.api.sarathi.R;
import com.api.sarathi.connection.ApiClient;
import com.api.sarathi.connection.ApiConnection;
import com.api.sarathi.connection.CallBack;
import com.api.sarathi.databinding.ActivityMainBinding;
import com.api.sarathi.databinding.DialogDisclosureBinding;
import com.api.sarathi.databinding.NavDrawerHeaderBinding;
import com.api.sarathi.databinding.NavDrawerRowBinding;
import com.api.sarathi.model.Common;
import com.api.sarathi.model.Dashboard;
import com.api.sarathi.model.Drawer;
import com.api.sarathi.util.Constant;
import com.api.sarathi.util.PermissionAndLocationHandler;
import com.api.sarathi.util.SharedData;
import com.api.sarathi.util.Utils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Home screen after sign-in: the trip counts of the three trip types and the number of vehicles,
 * and a drawer whose rows open the trip lists, the vehicle screens, the expiring documents, the
 * password change, and log out. Without location permission it first shows the location-use
 * disclosure, then asks for the permission.
 */
public class MainActivity extends AppCompatActivity implements CallBack {

    /**
     * Set in onCreate before init runs, so every later method can assume it is non-null.
     */
    ActivityMainBinding binding;
    SharedData sharedData;
    /**
     * Rows are added once in init and never removed, so the adapter's positions and the rows'
     * stored numbers stay the same while the activity lives.
     */
    List<Drawer> drawerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must precede init, which reads binding.layoutDrawer, binding.recyclerDrawer and
        // binding.btnMenu.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        init();
    }

    private void init() {
        sharedData = new SharedData(this);
        // Sent as device_id with every trip start and end.
        sharedData.setString(Constant.DEVICE_ID, Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));

        // The header is inflated unattached and then inserted at index 0, so it comes before the
        // drawer's other children.
        NavDrawerHeaderBinding headerBinding = NavDrawerHeaderBinding.inflate(getLayoutInflater(), binding.layoutDrawer, false);
        headerBinding.txtName.setText(sharedData.getString(Constant.USER_NAME));
        headerBinding.txtMobile.setText(sharedData.getString(Constant.USER_MOBILE));
        binding.layoutDrawer.addView(headerBinding.getRoot(), 0);

        // The row position selects the screen in openScreen; isChecked draws the line under the
        // last row of each group.
        drawerList.add(new Drawer(0, getString(R.string.trip_type_one), R.drawable.ic_drawer_row, false));
        drawerList.add(new Drawer(1, getString(R.string.trip_type_two), R.drawable.ic_drawer_row, false));
        drawerList.add(new Drawer(2, getString(R.string.trip_type_three), R.drawable.ic_drawer_row, true));
        drawerList.add(new Drawer(3, getString(R.string.drawer_vehicle_info), R.drawable.ic_drawer_row, false));
        drawerList.add(new Drawer(4, getString(R.string.drawer_vehicle_trips), R.drawable.ic_drawer_row, false));
        drawerList.add(new Drawer(5, getString(R.string.drawer_pay_slips), R.drawable.ic_drawer_row, true));
        drawerList.add(new Drawer(6, getString(R.string.drawer_documents), R.drawable.ic_upload_file, true));
        drawerList.add(new Drawer(7, getString(R.string.drawer_change_password), R.drawable.ic_drawer_row, false));
        // Number 8 has no case of its own in openScreen and falls to default, which logs out.
        drawerList.add(new Drawer(8, getString(R.string.drawer_logout), R.drawable.ic_drawer_row, false));
        binding.recyclerDrawer.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerDrawer.setAdapter(new DrawerAdapter());

        binding.btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        // Only fine location is checked, and the check runs on each onCreate. A user who declined
        // sees the disclosure again whenever the activity is created anew.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showDisclosure();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, since accepting or ending trips changes the counts.
        if (Utils.isConnected(this)) {
            // The request sends an empty parameter map, and a successful reply arrives in
            // onSuccess as a Dashboard.
            ApiConnection.callAuthService(Constant.API_DASHBOARD_DATA, new HashMap<>(), binding.progress, true, this);
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Accept asks for the location permissions (request code 55); Decline only closes the dialog.
     */
    private void showDisclosure() {
        DialogDisclosureBinding disclosureBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_disclosure, null, false);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(disclosureBinding.getRoot());
        // Back presses and outside taps cannot close the dialog, so it only goes away through
        // Accept or Decline.
        dialog.setCancelable(false);
        disclosureBinding.btnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // MainActivity.this is needed because plain this inside the listener refers to the
                // anonymous listener, not the activity.
                new PermissionAndLocationHandler(MainActivity.this).checkPermissionLocation();
            }
        });
        disclosureBinding.btnDecline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void openScreen(int position) {
        switch (position) {
            case 0:
            case 1:
            case 2:
                // FROM is one-based. For example, row 2 (the third trip type) sends FROM 3.
                startActivity(new Intent(this, TripsActivity.class).putExtra(Constant.FROM, position + 1));
                break;
            case 3:
            case 4:
            case 5:
                // FLAG 1 vehicle info, 2 vehicle trips, 3 pay slips.
                startActivity(new Intent(this, VehicleDetailActivity.class).putExtra(Constant.FLAG, position - 2));
                break;
            case 6:
                startActivity(new Intent(this, DocumentDetailActivity.class));
                break;
            case 7:
                startActivity(new Intent(this, ChangePasswordActivity.class));
                break;
            default:
                // This branch catches number 8 and any other value not listed above.
                logout();
                break;
        }
    }

    private void logout() {
        if (Utils.isConnected(this)) {
            HashMap<String, String> params = new HashMap<>();
            // The stored push token is sent under the TOKEN key. If it was never stored, the
            // request carries whatever getString returns for a missing key.
            params.put(Constant.TOKEN, sharedData.getString(Constant.FCM_TOKEN));
            // The reply comes back to onSuccess as a Common and drives the sign-out branch there.
            ApiConnection.callAuthService(Constant.API_LOGOUT, params, binding.progress, true, this);
        } else {
            Snackbar.make(binding.getRoot(), getResources().getString(R.string.no_internet), Snackbar.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccess(Object response) {
        // The class of the reply decides the branch, which lets one callback serve both requests.
        // A reply of any other type is ignored.
        if (response instanceof Dashboard) {
            Dashboard dashboard = (Dashboard) response;
            // When success is not 1, the texts keep their previous values and no message is shown.
            if (dashboard.getSuccess() == 1) {
                Dashboard.Result result = dashboard.getResult();
                // The dashboard_counts string takes three values in this order: allocated,
                // accepted and pending.
                binding.txtTripOne.setText(getString(R.string.dashboard_counts, result.getTripTypeOne().getTotalAllocatedTrip(),
                        result.getTripTypeOne().getTotalAcceptTrip(), result.getTripTypeOne().getTotalPendingTrip()));
                binding.txtTripTwo.setText(getString(R.string.dashboard_counts, result.getTripTypeTwo().getTotalAllocatedTrip(),
                        result.getTripTypeTwo().getTotalAcceptTrip(), result.getTripTypeTwo().getTotalPendingTrip()));
                binding.txtTripThree.setText(getString(R.string.dashboard_counts, result.getTripTypeThree().getTotalAllocatedTrip(),
                        result.getTripTypeThree().getTotalAcceptTrip(), result.getTripTypeThree().getTotalPendingTrip()));
                binding.txtTotalVehicles.setText(getString(R.string.total_vehicles, result.getTotalVehicles()));
            }
        } else if (response instanceof Common) {
            Common common = (Common) response;
            if (common.getSuccess() == 1) {
                // The signed-in state goes; the push token and device id stay for the next login.
                sharedData.setBoolean(Constant.IS_LOGIN, false);
                sharedData.setString(Constant.ACCESS_TOKEN, "");
                // Both cached clients are dropped here. The next login therefore builds a new
                // authorised client carrying the new token instead of reusing the old one.
                ApiClient.clearInstance();
                Intent i = new Intent(MainActivity.this, LoginActivity.class);
                // Clearing the task leaves LoginActivity as the only screen, so pressing back from
                // it cannot return to this one.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(i);
                finish();
            } else {
                // A failed logout leaves the stored login state untouched and shows the server's
                // message.
                Snackbar.make(binding.getRoot(), common.getMessage(), Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press first, so only a second press reaches the default
        // handling.
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The drawer rows: icon and title from the Drawer model, the line under the row when
     * getLineVisible is true. A tap closes the drawer and opens the row's screen.
     */
    class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(NavDrawerRowBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            // The row model is captured by the click listener below, so each tap uses the model
            // that was bound to this holder.
            Drawer drawer = drawerList.get(position);
            holder.rowBinding.txtTitle.setText(drawer.getDrawertitle());
            holder.rowBinding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(drawer.getDrawerimg(), 0, 0, 0);
            holder.rowBinding.line.setVisibility(drawer.getLineVisible() ? View.VISIBLE : View.GONE);
            holder.rowBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    // The row's stored number is used instead of the holder's adapter position.
                    // Reordering drawerList therefore does not change which screen a row opens.
                    openScreen(drawer.position);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count comes straight from drawerList, so adding a row there also requires a
            // matching case in openScreen.
            return drawerList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            NavDrawerRowBinding rowBinding;

            ViewHolder(NavDrawerRowBinding rowBinding) {
                super(rowBinding.getRoot());
                // The row binding is kept on the holder so that onBindViewHolder can reach the
                // title and line views of a recycled row directly.
                this.rowBinding = rowBinding;
            }
        }
    }
}
