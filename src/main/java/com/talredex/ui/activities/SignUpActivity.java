/*
 * Offers two sign-up paths and launches the matching form. The restaurant row opens
 * FirstSignUpActivity and the food row opens FoodieSignUpActivity, each with a signup_type extra
 * of Restaurant or User.
 */
package com.talredex.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.talredex.R;
import com.talredex.base.BaseActivity;
import com.talredex.ui.activities.chefSignUpSection.FirstSignUpActivity;
import com.talredex.ui.activities.foodieSignUpSection.FoodieSignUpActivity;

public class SignUpActivity extends BaseActivity {

    private RelativeLayout rl_ChefSignUp,rl_FoodSignUp;


    @Override
    protected int getLayoutResourceView() {
        return R.layout.activity_sign_up;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void findView() {
        rl_ChefSignUp=(RelativeLayout)findViewById(R.id.rl_ChefSignUp);
        rl_FoodSignUp=(RelativeLayout)findViewById(R.id.rl_FoodSignUp);

    }

    @Override
    protected void init() {
        // Both rows share this activity's onClick, which tells them apart by view id. Any title
        // extra received from LoginTypeActivity is neither read nor passed on here.
        rl_ChefSignUp.setOnClickListener(this);
        rl_FoodSignUp.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.rl_ChefSignUp:
                Intent goTo=new Intent(this, FirstSignUpActivity.class);
                goTo.putExtra("signup_type","Restaurant");
                startActivity(goTo);
                break;

            case R.id.rl_FoodSignUp:
                Intent foodGoTo=new Intent(this, FoodieSignUpActivity.class);
                foodGoTo.putExtra("signup_type","User");
                startActivity(foodGoTo);
                break;


        }
    }
}
