/*
 * Runs the invite-a-friend screen. It shows the user's promo code on a button, copies it on tap,
 * and shares an invitation plus that code to Facebook or to one of five apps chosen by package
 * name. The code is read from PrefData after preferences load. Only when none is stored does the
 * screen ask the view model to fetch it and observe the reply. A successful reply is written back
 * to PrefData and saved, so later visits and share texts reuse it.
 */
package com.obdalor.mcshippers.mcsp.screens.inviteAFriend.view

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.google.android.material.button.MaterialButton
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obdalor.mcshippers.mcsp.R
import com.obdalor.mcshippers.mcsp.common.activities.FullScreenActivity
import com.obdalor.mcshippers.mcsp.helpers.Constants
import com.obdalor.mcshippers.mcsp.helpers.PrefData
import com.obdalor.mcshippers.mcsp.screens.inviteAFriend.model.PromoCodeModel
import com.obdalor.mcshippers.mcsp.screens.inviteAFriend.viewModel.InviteAFriendViewModel

class InviteAFriendActivity: FullScreenActivity() {
    /**
     * Constant names double as the app label in the not-installed toast, via toString().
     */
    private enum class SocialMediaNames {
        Instagram, Messenger ,Whatsapp, Gmail, LinkedIn
    }
    private lateinit var myClip: ClipData
    private lateinit var myClipboard: ClipboardManager
    /**
     * Created on first access, which happens only when no promo code is stored; the provider keeps
     * the same instance across configuration changes.
     */
    private val viewModel: InviteAFriendViewModel by lazy {
        ViewModelProviders.of(this@InviteAFriendActivity).get(
            InviteAFriendViewModel::class.java)
    }

    companion object{
        //Social Media Package Names
        private const val INSTAGRAM = "com.instagram.android"
        private const val MESSENGER = "com.facebook.orca"
        private const val WHATSAPP = "com.whatsapp"
        private const val GMAIL = "com.google.android.gm"
        private const val LINKEDIN = "com.linkedin.android"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friend)
        // A MaterialButton both displays the code and takes the copy tap, so one view serves
        // setPromoCode and handlePromoCodeCopying.
        val promoCodeTv: MaterialButton = findViewById(R.id.promocodeBtn)
        // Must be set before handlePromoCodeCopying registers its listener, which uses it.
        myClipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        initViews()
        setupActionBar()
        handleOpenWebsiteLink()
        setPromoCode(promoCodeTv)
        handlePromoCodeCopying(promoCodeTv)
    }

    private fun handleSharingToFacebook() {
        // The quote matches the text sent to other apps; with no stored code it is the message
        // followed by a trailing space.
        val content: ShareLinkContent = ShareLinkContent.Builder().setContentUrl(Uri.parse("http://link.example/app"))
                .setQuote(getString(R.string.invitation_to_friend_message) + " "  + (PrefData.authToken.myPromoCode ?: "")).build()
        ShareDialog.show(this, content)
    }

    private fun initViews(){
        val facebook = findViewById<ImageView>(R.id.facebookImageView)
        facebook.setOnClickListener {
            handleSharingToFacebook()
        }
        val instagram = findViewById<ImageView>(R.id.instagramImageView)
        instagram.setOnClickListener {
            shareToSocialMedia(INSTAGRAM, SocialMediaNames.Instagram.toString())
        }
        val whatsapp = findViewById<ImageView>(R.id.whatsappImageView)
        whatsapp.setOnClickListener {
            shareToSocialMedia(WHATSAPP, SocialMediaNames.Whatsapp.toString())
        }
        val messenger = findViewById<ImageView>(R.id.messengerImageView)
        messenger.setOnClickListener {
            shareToSocialMedia(MESSENGER, SocialMediaNames.Messenger.toString())
        }
        val gmail = findViewById<ImageView>(R.id.gmailImageView)
        gmail.setOnClickListener {
            shareToSocialMedia(GMAIL, SocialMediaNames.Gmail.toString())
        }
        val linkedIn = findViewById<ImageView>(R.id.linkedInImageView)
        linkedIn.setOnClickListener {
            shareToSocialMedia(LINKEDIN,SocialMediaNames.LinkedIn.toString())
        }
    }

    private fun setupActionBar(){
        val mToolbar: Toolbar =
            findViewById(R.id.toolbar)
        setSupportActionBar(mToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setTitle(R.string.invite_afriend)
    }

    private fun setPromoCode(promoCodeTv: TextView){
        // Preferences are loaded before authToken is read, so a code saved on an earlier visit is
        // found here.
        PrefData.loadPref(this@InviteAFriendActivity)
        if(PrefData.authToken.myPromoCode != null)
            promoCodeTv.text = PrefData.authToken.myPromoCode
        else{
            // Progress stays visible until the observer receives a response or the fetch call
            // throws.
            showProgress()
            try {
                viewModel.fetchPromoCode()
                // Observing after the fetch call still delivers the result, since LiveData hands
                // its latest value to an observer once it becomes active.
                observePromoCode(promoCodeTv)
            }catch(e: Exception){
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
                hideProgress()
            }
        }
    }

    private fun handlePromoCodeCopying(promoCodeTv: MaterialButton){
        promoCodeTv.setOnClickListener {
            // Copies whatever the button currently shows, which is the layout's own text if the
            // code has not arrived yet.
            val text = promoCodeTv.text.toString()
            myClip = ClipData.newPlainText("text",  text)
            myClipboard.setPrimaryClip(myClip)
            Toast.makeText(applicationContext, getString(R.string.text_copied),
                Toast.LENGTH_SHORT).show()
        }
    }

    private fun observePromoCode(promoCodeTv: TextView){
        viewModel.getPromoCodeObservable()?.observe(this@InviteAFriendActivity, Observer {
            // Only a non-error response updates the button and saves the code.
            hideProgress()
            // On error only the progress is hidden; the button keeps its previous text and nothing
            // is saved.
            if(!it.isError){
                promoCodeTv.text = (it.serverParams as PromoCodeModel).myPromoCode
                // Saving lets the next visit skip the fetch and lets the share texts include the
                // code.
                PrefData.authToken.myPromoCode = (it.serverParams as PromoCodeModel).myPromoCode
                PrefData.saveAuthToken(this@InviteAFriendActivity)
            }
        })
    }

    private fun shareToSocialMedia(appPackageName: String, socialMediaName: String){
        val intent = Intent(Intent.ACTION_SEND)
        // With a package set, the send goes straight to that app; if it is missing, startActivity
        // throws ActivityNotFoundException.
        intent.setPackage(appPackageName)
        intent.type = "text/plain"
        // Text is the invitation message, one space, then the stored promo code, if one is stored.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.invitation_to_friend_message) + " "  + (PrefData.authToken.myPromoCode ?: ""))
        try {
            startActivity(intent)
        } catch (e : ActivityNotFoundException) {
            // Example: tapping WhatsApp without the app shows "Whatsapp" followed by the
            // app_isnt_installed string.
            Toast.makeText(this, "$socialMediaName ${getString(R.string.app_isnt_installed)}", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleOpenWebsiteLink(){
        val openWebsite = findViewById<TextView>(R.id.websiteTextView)
        openWebsite.setOnClickListener {
            // Passes the site URL and the screen's title resource to the inherited openLink.
            this@InviteAFriendActivity.openLink(Constants.WebBaseUrl(), R.string.invite_afriend)
        }
    }
}
