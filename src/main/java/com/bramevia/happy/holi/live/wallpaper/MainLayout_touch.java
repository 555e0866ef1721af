/*
 * Disables stickers in bulk. This RelativeLayout keeps a reference to one container, either a
 * RelativeLayout or a FrameLayout, depending on which two-argument constructor built it. Each of
 * its four methods walks that container's direct children and calls disableAll on every child of
 * one sticker class. With the three standard constructors both references stay null, so every
 * method returns without doing anything. Only direct children are searched, not nested views.
 */
package com.bramevia.happy.holi.live.wallpaper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class MainLayout_touch extends RelativeLayout {
	
	/**
	 * Each constructor sets at most one of these two references; the other stays null and its loop
	 * is skipped.
	 */
	private RelativeLayout mainlayout;
	private FrameLayout mainlayout1;
	
	
	public MainLayout_touch(Context context) {
		super(context);
		
	}

	public MainLayout_touch(Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}

	public MainLayout_touch(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
	}
	
	
	public MainLayout_touch(Context actContext, RelativeLayout main_layout_rel) {
		
		super(actContext);
		mainlayout=main_layout_rel;
		
		
	}
	
	
	public MainLayout_touch(Context actContext, FrameLayout main_layout_frame) {
		
		super(actContext);
		mainlayout1=main_layout_frame;
		
	}
	

	/**
	 * Visits every direct child by index; instanceof also matches subclasses of StickerView1, so
	 * they are disabled too.
	 */
	public void disableallsticker()
	{
		int i = 0;
		
		if(mainlayout!=null)
		{
		
		
		for(i=0;i<mainlayout.getChildCount();i++)
		{
			if(mainlayout.getChildAt(i)instanceof StickerView1)
			{
				((StickerView1)mainlayout.getChildAt(i)).disableAll();
			}
		}
		}
		
		// This is checked on its own rather than as an else, so a layout holding both references
		// would have both scanned.
		if(mainlayout1!=null)
		{
		
		
		for(i=0;i<mainlayout1.getChildCount();i++)
		{
			if(mainlayout1.getChildAt(i)instanceof StickerView1)
			{
				((StickerView1)mainlayout1.getChildAt(i)).disableAll();
			}
		}
		}
	}
	
	public void disablealltext()
	{
		 int i = 0;
			if(mainlayout!=null)
			{
			
			
			for(i=0;i<mainlayout.getChildCount();i++)
			{
				if(mainlayout.getChildAt(i)instanceof StickerView)
				{
					((StickerView)mainlayout.getChildAt(i)).disableAll();
				}
			}
			}
			
			if(mainlayout1!=null)
			{
			
			
			for(i=0;i<mainlayout1.getChildCount();i++)
			{
				if(mainlayout1.getChildAt(i)instanceof StickerView)
				{
					((StickerView)mainlayout1.getChildAt(i)).disableAll();
				}
			}
			}
	}
	
	public void disableanotherall()
	{
		int i = 0;
		if(mainlayout!=null)
		{
		
		
		for(i=0;i<mainlayout.getChildCount();i++)
		{
			if(mainlayout.getChildAt(i)instanceof StickerImageView2)
			{
				((StickerImageView2)mainlayout.getChildAt(i)).disableAll();
			}
		}
		}
		
		
		if(mainlayout1!=null)
		{
		
		
		for(i=0;i<mainlayout1.getChildCount();i++)
		{
			if(mainlayout1.getChildAt(i)instanceof StickerImageView2)
			{
				((StickerImageView2)mainlayout1.getChildAt(i)).disableAll();
			}
		}
		}
	}
	
	
	
	/**
	 * Uses the same scan as the other three methods, matching StickerTextView children.
	 */
	public void disableanotherall_text()
	{
		 int i = 0;
			if(mainlayout!=null)
			{
			
			
			for(i=0;i<mainlayout.getChildCount();i++)
			{
				if(mainlayout.getChildAt(i)instanceof StickerTextView)
				{
					((StickerTextView)mainlayout.getChildAt(i)).disableAll();
				}
			}
			}
			
			if(mainlayout1!=null)
			{
			
			
			for(i=0;i<mainlayout1.getChildCount();i++)
			{
				if(mainlayout1.getChildAt(i)instanceof StickerTextView)
				{
					((StickerTextView)mainlayout1.getChildAt(i)).disableAll();
				}
			}
			}
	}
	

}
