/*
 * Binds CaptainSettingActivity's seven menu rows and its checkbox into the activity's public
 * fields. Every row's click goes to the one onViewClicked, which branches on the view id. The
 * checkbox gets only its field here; its change listener is set by the activity itself. Each
 * clickable row is also kept in a field of this class, because unbind nulls the activity's fields
 * before it removes the listeners.
 */
package com.belteno.freight.carcaptain.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belteno.freight.R;

import view.CommonSettingView;

public class CaptainSettingActivity_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind; a second unbind then fails.
     */
    public CaptainSettingActivity target;

    /**
     * This field and the six that follow each hold one clickable row, so that unbind can still
     * reach it after the activity's fields have been cleared.
     */
    public View teamDataView;

    public View billDataView;

    public View bankView;

    public View applyView;

    public View remindView;

    public View carManagerView;

    public View materialView;

    public CaptainSettingActivity_ViewBinding(final CaptainSettingActivity target, View source)
    {
        this.target = target;

        View view;
        // Each block below follows the same pattern: find the view by id (failing with the quoted
        // description if it is missing), cast it to CommonSettingView for the field, keep it, and
        // attach a debounced click listener.
        view = Utils.findRequiredView(source, R.id.csv_team_data, "field 'csvTeamData' and method 'onViewClicked'");
        target.csvTeamData = Utils.castView(view, R.id.csv_team_data, "field 'csvTeamData'", CommonSettingView.class);
        teamDataView = view;
        // The debounced listener drops rapid repeat taps, so a double tap does not open the same
        // screen twice.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.csv_bill_data, "field 'csvBillData' and method 'onViewClicked'");
        target.csvBillData = Utils.castView(view, R.id.csv_bill_data, "field 'csvBillData'", CommonSettingView.class);
        billDataView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.csv_manager_bank, "field 'csvManagerBank' and method 'onViewClicked'");
        target.csvManagerBank = Utils.castView(view, R.id.csv_manager_bank, "field 'csvManagerBank'", CommonSettingView.class);
        bankView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.csv_get_apply, "field 'csvGetApply' and method 'onViewClicked'");
        target.csvGetApply = Utils.castView(view, R.id.csv_get_apply, "field 'csvGetApply'", CommonSettingView.class);
        applyView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        // The last three rows are wired like the others even though the activity answers them with
        // a toast only.
        view = Utils.findRequiredView(source, R.id.csv_remind_people, "field 'csvRemindPeople' and method 'onViewClicked'");
        target.csvRemindPeople = Utils.castView(view, R.id.csv_remind_people, "field 'csvRemindPeople'", CommonSettingView.class);
        remindView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.csv_car_manager, "field 'csvCarManager' and method 'onViewClicked'");
        target.csvCarManager = Utils.castView(view, R.id.csv_car_manager, "field 'csvCarManager'", CommonSettingView.class);
        carManagerView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.csv_update_materia, "field 'csvUpdateMateria' and method 'onViewClicked'");
        target.csvUpdateMateria = Utils.castView(view, R.id.csv_update_materia, "field 'csvUpdateMateria'", CommonSettingView.class);
        materialView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        // The checkbox is bound with its field only and has no click handler; changes are handled
        // by the listener set in the activity's initEvents.
        target.cbConfirm = Utils.findRequiredViewAsType(source, R.id.cb_upstream_pay_type, "field 'cbConfirm'", CheckBox.class);
    }

    @Override
    public void unbind()
    {
        CaptainSettingActivity target = this.target;
        // Calling unbind after the bindings have been cleared throws, because target is already
        // null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once it is destroyed.
        target.csvTeamData = null;
        target.csvBillData = null;
        target.csvManagerBank = null;
        target.csvGetApply = null;
        target.csvRemindPeople = null;
        target.csvCarManager = null;
        target.csvUpdateMateria = null;
        target.cbConfirm = null;

        // The listeners are removed through the fields kept here, since the activity's copies were
        // nulled just above.
        teamDataView.setOnClickListener(null);
        teamDataView = null;
        billDataView.setOnClickListener(null);
        billDataView = null;
        bankView.setOnClickListener(null);
        bankView = null;
        applyView.setOnClickListener(null);
        applyView = null;
        remindView.setOnClickListener(null);
        remindView = null;
        carManagerView.setOnClickListener(null);
        carManagerView = null;
        materialView.setOnClickListener(null);
        materialView = null;
    }
}
