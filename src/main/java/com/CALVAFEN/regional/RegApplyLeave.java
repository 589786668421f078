package com.CALVAFEN.regional;

import com.CALVAFEN.Student.model.StatusModel;
import com.CALVAFEN.myglobalapp.MainActivity;
import com.CALVAFEN.retrofit.ApiClient;
import com.CALVAFEN.retrofit.InterfaceApi;
import com.CALVAFEN.teacher.studantAttandance.fragment.FacultySendLeave;

import retrofit2.Call;

/**
 * Leave application of regional staff: the staff leave form, stored through applyLeaveStaffRin so
 * that the leave shows in RegAttSheet's list.
 */
public class RegApplyLeave extends FacultySendLeave {

    /**
     * Same fields as the staff request, in applyLeaveStaffRin's order.
     */
    @Override
    protected Call<StatusModel> applyLeave(InterfaceApi api, String fromDate, String toDate, String leavePurpose) {
        return api.applyLeaveStaffRin(ApiClient.Apikey, fromDate, toDate, leavePurpose,
                MainActivity.user_main_id, leave_type_pos, HalfDayFrom, HalfDayTo, respo_person_id,
                leave_type_dutypos, leave_to_pos);
    }
}
