/*
 * Base for the registration steps, which all share one RegisterRequest held by RegisterActivity.
 * onCreate loads that object, each step edits mRegisterRequest, and updateRegisterRequest writes
 * it back before moving on. The system back press and the bound next button are routed to
 * onBackButtonClick and onNextButtonClick, which subclasses override. navigate moves forward in
 * the nav graph with slide animations.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.RegisterRequest;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.RegisterActivity;
import com.thekhaeng.pushdownanim.PushDownAnim;

public class BaseRegisterFragment extends BaseFragment {
    @BindView(R.id.next_button)
    protected Button nextButton;
    protected RegisterRequest mRegisterRequest = new RegisterRequest();
    private final Gson gson = new Gson();
    protected NavOptions.Builder navOptionsBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered with this fragment as lifecycle owner, so it handles back
        // only while this step is active and is removed when the fragment is destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) // default to enabled
        {
            @Override
            public void handleOnBackPressed() {
                onBackButtonClick();
            }

        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        // The activity's object replaces the one from the field initializer, so every step edits
        // the same request; the host must be RegisterActivity.
        getRegisterRequest();

        navOptionsBuilder = new NavOptions.Builder();
        // Forward navigation slides the new step in from the right, and popping reverses it.
        navOptionsBuilder.setEnterAnim(R.anim.slide_in_right).setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left).setPopExitAnim(R.anim.slide_out_right);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        PushDownAnim.setPushDownAnimTo(nextButton)
                .setScale(1, 5f);
    }

    /**
     * Empty hook; subclasses call it from onCreateView after binding, when mRegisterRequest is
     * already loaded.
     */
    protected void initView() {

    }

    @OnClick({R.id.next_button})
    public void onNextClick(View view) {
        try {
            // Exceptions from a subclass's step logic are printed and swallowed, so a bad step
            // doesn't crash the click.
            onNextButtonClick(view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onNextButtonClick(View view) {

    }

    protected void onBackButtonClick() {
        // The request is saved before popping, so the previous step reads the latest values.
        updateRegisterRequest();
        NavController navController = Navigation.findNavController(getActivity(), R.id.register_nav_host_fragment);
        // popBackStack returns false when no step is left to pop, and then the whole registration
        // activity is closed.
        if (!navController.popBackStack()) getActivity().finish();
    }

    //============== BEGIN: Register Request Object Methods ===============================

    protected void updateRegisterRequest() {
        ((RegisterActivity) getActivity()).setRegisterRequest(mRegisterRequest);
    }

    protected void getRegisterRequest() {
        mRegisterRequest = ((RegisterActivity) getActivity()).getRegisterRequest();
    }
    //============== END: Register Request Object Methods ===============================

    protected void navigate(View view, final int destinationId) {
        NavController navController = Navigation.findNavController(view);
        // No argument bundle is passed; step data travels only through the activity's
        // RegisterRequest.
        navController.navigate(destinationId, null, navOptionsBuilder.build());
    }
}
