/*
 * Shared base for the login-flow fragments. onCreate registers a back handler, takes the flow's
 * LoginRequestDto from the hosting LoginActivity and prepares slide animations. onViewCreated adds
 * a press animation to the submit button and obtains the AccountViewModel. Subclasses override
 * initView, onSubmitButtonClick and onBackButtonClick. The DTO sync, updateStepper and
 * startMainActivity cast the host to LoginActivity, so the fragment must live in one.
 */
package com.obdalor.mcshippers.mcsp.screens.account.view.fragment.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obdalor.mcshippers.mcsp.R;
import com.obdalor.mcshippers.mcsp.common.fragments.BaseFragment;
import com.obdalor.mcshippers.mcsp.screens.account.service.models.dto.LoginRequestDto;
import com.obdalor.mcshippers.mcsp.screens.account.view.activities.LoginActivity;
import com.obdalor.mcshippers.mcsp.screens.account.viewModel.AccountViewModel;
import com.thekhaeng.pushdownanim.PushDownAnim;

public class BaseAuthFragment extends BaseFragment {

    @BindView(R.id.submit_button)
    protected Button submitButton;


    protected NavOptions.Builder navOptionsBuilder;
    /**
     * The initial instance is replaced in onCreate by whatever LoginActivity returns, and is
     * written back through updateAuthRequest on back.
     */
    protected LoginRequestDto mLoginRequestDto = new LoginRequestDto();
    /**
     * Null until onViewCreated, so subclasses must not use it earlier.
     */
    protected AccountViewModel viewModel;
    
    private Gson gson = new Gson();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                onBackButtonClick();
            }
        };
        // Tied to this fragment's lifecycle so the dispatcher drops it when the fragment is
        // destroyed; while enabled it takes every back press.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        // Runs in onCreate, when the fragment is attached to its activity.
        getRegisterRequest();

        navOptionsBuilder = new NavOptions.Builder();
        navOptionsBuilder.setEnterAnim(R.anim.slide_in_right);
        navOptionsBuilder.setExitAnim(R.anim.slide_out_left);
        navOptionsBuilder.setPopEnterAnim(R.anim.slide_in_left);
        navOptionsBuilder.setPopExitAnim(R.anim.slide_out_right);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        try {
            super.onViewCreated(view, savedInstanceState);

            PushDownAnim.setPushDownAnimTo(submitButton).setScale(PushDownAnim.MODE_STATIC_DP, 5);

            // ViewModelProviders.of(this) scopes the model to this fragment, so each auth fragment
            // gets its own AccountViewModel.
            viewModel = ViewModelProviders.of(this).get(AccountViewModel.class);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @OnClick(R.id.submit_button)
    public void onNextClick(View view) {
        try {
            // Exceptions from a subclass's submit handling are printed and swallowed here.
            onSubmitButtonClick(view);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    protected void initView() {
    }

    protected void onSubmitButtonClick(View view) {

    }

    protected void onBackButtonClick() {

        // The DTO is pushed to the activity before popping, so the previous screen sees the
        // current state.
        updateAuthRequest();

        NavController navController = Navigation.findNavController(getActivity(), R.id.auth_nav_host_fragment);
        // popBackStack returns false when nothing is left to pop, and the activity is finished
        // instead.
        boolean isBack = navController.popBackStack();
        if (!isBack) {
            getActivity().finish();
        }
    }

    protected void updateAuthRequest(){
        ((LoginActivity) getActivity()).setLoginRequestDto(mLoginRequestDto);

    }

    protected void getRegisterRequest(){
        mLoginRequestDto = ((LoginActivity) getActivity()).getLoginRequestDto();
    }

    protected void navigate(View view, int navId) {
        // Every forward navigation uses the slide animations set in onCreate.
        Navigation.findNavController(view)
                .navigate(navId
                        , null
                        , navOptionsBuilder.build());
    }

    protected void startMainActivity() throws Exception {
        ((LoginActivity) getActivity()).startMainActivity();
    }

    protected void updateStepper(int successReferencePage) throws Exception{
        ((LoginActivity) getActivity()).updateStepper(successReferencePage);
    }
}
