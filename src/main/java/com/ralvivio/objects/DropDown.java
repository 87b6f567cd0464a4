/*
 * Wraps a menu container view, wires six buttons inside it to a single click handler, and forwards
 * each click to the matching method of an OndropDownButtonListener. The constructor finds the
 * buttons and then hides the container, so the menu starts collapsed. showHideMenu toggles the
 * container with a vertical scale animation, while hideMenu only collapses it. Clicks are ignored
 * until setOnbuttonListener supplies a listener.
 */
package com.ralvivio.objects;

import android.content.Context;
import android.view.View;
import android.view.animation.ScaleAnimation;

import com.Garbemex.Dictionary.R;

public class DropDown implements View.OnClickListener
{
	private View myViewContain,dropdown_search_btn;
	private OndropDownButtonListener buttonlistener;
	private View rateus, moreapp, facebooklike,drop_down_invite_friend, dropdown_Settings_btn ;
	
	
	public void setOnbuttonListener(OndropDownButtonListener buttonlistener)
	{
		this.buttonlistener=buttonlistener;
	}
	
	public interface OndropDownButtonListener
	{
		public void onRatusClick();
		public void onFblikeClick();
		public void onMoreAppClick();
		public void onInviteFriendsClick();
		public void onSettingApp();
		public void onSearchClick();
	}

	
	/**
	 * The container must hold all six button ids. If one is missing, findViewById returns null and
	 * setbuttons throws on setOnClickListener.
	 */
	public DropDown( Context mContexts, View myViewContains)
	{
		this.myViewContain=myViewContains;
		this.setbuttons();
		this.hideMenu();
	}
	
	private void setbuttons()
	{
				
		rateus = myViewContain.findViewById(R.id.dropdown_Rate_us_btn);
		moreapp = myViewContain.findViewById(R.id.dropdown_moreapp_btn);
		facebooklike =  myViewContain.findViewById(R.id.dropdown_Like_us_btn);
		drop_down_invite_friend=myViewContain.findViewById(R.id.drop_down_invite_friend);
		dropdown_Settings_btn=myViewContain.findViewById(R.id.dropdown_Settings_btn);
		dropdown_search_btn=myViewContain.findViewById(R.id.dropdown_search_btn);	
		
		rateus.setOnClickListener(this);
		facebooklike.setOnClickListener(this);
		moreapp.setOnClickListener(this);
		drop_down_invite_friend.setOnClickListener(this);
		dropdown_Settings_btn.setOnClickListener(this);
		dropdown_search_btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) 
	{
		if (buttonlistener!=null) 
		{
			// Clicks are matched by reference against the stored button views, so a view other
			// than these six does nothing.
			if(v==rateus){buttonlistener.onRatusClick();}
			
			else if(v==facebooklike){buttonlistener.onFblikeClick();}
			
			else if(v==moreapp){buttonlistener.onMoreAppClick();}
			
			else if(v==drop_down_invite_friend){buttonlistener.onInviteFriendsClick();}
			
			else if(v==dropdown_Settings_btn){buttonlistener.onSettingApp();}
			else if(v==dropdown_search_btn){buttonlistener.onSearchClick();}
			
		}
		
	}
	
	/**
	 * Checks the current visibility to choose a direction: a visible menu collapses with
	 * MenuUpAnim, and a hidden or invisible one expands with MenuDownAnim.
	 */
	public void showHideMenu()
	{
		if(myViewContain.getVisibility()==View.VISIBLE)
		{
			this.myViewContain.setVisibility(View.GONE);
			this.myViewContain.setAnimation(MenuUpAnim());
		} 
		else 
		{
			this.myViewContain.setVisibility(View.VISIBLE);
		this.myViewContain.setAnimation(MenuDownAnim());
		}
	}
	
	public void hideMenu()
	{
		if(myViewContain.getVisibility()==View.VISIBLE)
		{
			this.myViewContain.setVisibility(View.GONE);
			this.myViewContain.setAnimation(MenuUpAnim());
		}
	}
	
	/**
	 * The width stays at scale 1 while the height grows from 0 to 1 over 500 ms. With no pivot
	 * given, the scale is anchored at the view's top-left, so the menu unrolls downward.
	 */
	public ScaleAnimation MenuDownAnim() 
	{
		ScaleAnimation scale = new ScaleAnimation(1, 1, 0, 1);
 		scale.setDuration(500);
 		return scale;
	}

	/**
	 * This is the reverse of MenuDownAnim: the height shrinks from 1 to 0 toward the top edge over
	 * 500 ms.
	 */
	public ScaleAnimation MenuUpAnim() 
	{
		ScaleAnimation scale = new ScaleAnimation(1, 1, 1, 0);
 		scale.setDuration(500);
 		return scale;
	}
	
}
