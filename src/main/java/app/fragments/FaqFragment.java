/*
 * Shows a read-only list of question-and-answer entries loaded from an XML asset. The asset is
 * chosen by the "type" argument that newInstance stores. onViewCreated maps that type to a file
 * and page title and pull-parses each faq element into a Heading, with the question in its
 * subtitle and the answer in its title. It then sets the title bar and hands the list to
 * FaqAdapter, which renders the rows.
 */
package app.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.util.ResourceUtils;
import app.util.Logs;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StringIds2;

import app.model2.Heading;

public class FaqFragment extends Fragment
{

	/**
	 * Serves rows from its own list instead of ArrayAdapter's storage, since the super constructor
	 * is given no data; getCount and getItem both read that list.
	 */
	private static class FaqAdapter extends ArrayAdapter<Heading>
	{

		private final int layoutRes;
		private ArrayList<Heading> items;


		FaqAdapter(Context context,int layoutResource,ArrayList<Heading> list)
		{
			super(context,layoutResource);
			layoutRes = layoutResource;
			setItems(list);
		}

		private void setItems(ArrayList<Heading> list)
		{
			items = list;
		}

		@Override
		public int getCount()
		{
			// A null list yields zero rows.
			return items != null ? items.size() : 0;
		}

		@Override
		public Heading getItem(int position)
		{
			return items.get(position);
		}

		@Override
		public boolean isEnabled(int position)
		{
			// Every row is disabled, so taps neither select nor highlight entries.
			return false;
		}

		@Override
		public View getView(int position,View convertView,ViewGroup parent)
		{
			View v = convertView;
			if(v == null)
			{
				LayoutInflater vi = (LayoutInflater)getContext()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(layoutRes,null);
			}
			if(items != null)
			{
				Heading item = items.get(position);
				// title
				TextView q = v.findViewById(ViewIds.question);
				q.setText(item.getSubtitle());
				q.setShadowLayer(1,0,0,android.graphics.Color.BLACK);
				TextView a = v.findViewById(ViewIds.answer);
				// The answer passes through ResourceUtils.fromHtmlText so markup in the XML is
				// rendered; the question is set as plain text.
				a.setText(ResourceUtils.fromHtmlText(item.getTitle()));
				a.setShadowLayer(1,0,0,android.graphics.Color.BLACK);
			}
			return v;
		}

	}

	private ArrayList faqItems;


	public static FaqFragment newInstance(int type)
	{
		Bundle args = new Bundle();
		args.putInt("type",type);
		FaqFragment f = new FaqFragment();
		f.setArguments(args);
		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,
	        Bundle savedInstanceState)
	{
		return inflater.inflate(LayoutIds.listview_faq,container,false);
	}

	@Override
	public void onViewCreated(View view,Bundle savedInstanceState)
	{
		super.onViewCreated(view,savedInstanceState);
		if(getActivity() == null || getArguments() == null)
			return;
		String xmlFile;
		String pageTitle;
		// Types 0 to 6 map to specific assets, and any other value falls to the utilities page;
		// e.g. type 2 opens faq/faq_tsunami.xml.
		switch(getArguments().getInt("type"))
		{
			case 0:
				xmlFile = "faq_earthquake";
				pageTitle = getString(StringIds2.earthquake);
				break;
			case 1:
				xmlFile = "faq_weather";
				pageTitle = getString(StringIds2.weather);
				break;
			case 2:
				xmlFile = "faq_tsunami";
				pageTitle = getString(StringIds2.tsunami);
				break;
			case 3:
				xmlFile = "faq_volcano";
				pageTitle = getString(StringIds2.volcano_bulletin);
				break;
			case 4:
				xmlFile = "faq_monitoring";
				pageTitle = getString(StringIds2.monitoring);
				break;
			case 5:
				xmlFile = "faq_hazard_map";
				pageTitle = getString(StringIds2.hazard_maps);
				break;
			case 6:
				xmlFile = "faq_tide_forecast";
				pageTitle = getString(StringIds2.tide_forecast);
				break;
			default:
				xmlFile = "faq_utilities";
				pageTitle = getString(StringIds2.utilities);
		}
		InputStream is = null;
		try
		{
			XmlPullParserFactory parserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = parserFactory.newPullParser();
			is = getActivity().getAssets().open("faq/" + xmlFile + ".xml");
			parser.setInput(new InputStreamReader(is));
			Heading item = null;
			int eventType = parser.getEventType(); // get parser event
			// process document
			while(eventType != XmlPullParser.END_DOCUMENT)
			{
				switch(eventType)
				{
					case XmlPullParser.START_DOCUMENT:
						// create arraylist
						faqItems = new ArrayList();
						break;
					case XmlPullParser.START_TAG:
						String tagName = parser.getName(); // get XML tag name
						// if tag is <faq>
						if(tagName.equalsIgnoreCase("faq"))
							// create a new object
							item = new Heading();
						else if(item != null)
						{
							if(tagName.equalsIgnoreCase("question"))
								item.setSubtitle(parser.nextText());
							else if(tagName.equalsIgnoreCase("answer"))
								item.setTitle(parser.nextText());
						}
						break;
					case XmlPullParser.END_TAG:
						// if </faq> tag is encountered
						if(parser.getName().equalsIgnoreCase("faq") && item != null)
							// add this object to the arraylist
							faqItems.add(item);
						break;
				}
				// move to the next event
				eventType = parser.next();
			}
			// custom title bar
			TextView tvTitle = view.findViewById(ViewIds.tvTitle);
			// The heading is the page title followed by the FAQ string, separated by a space.
			tvTitle.setText(String.format("%s %s",pageTitle,getString(StringIds2.faq)));
			tvTitle.setShadowLayer(1,0,0,Color.BLACK);
			ListView list = view.findViewById(ViewIds.faq_list);
			list.setAdapter(new FaqAdapter(getActivity(),LayoutIds.listview_faq_item,faqItems));
		} catch(Exception e)
		{
			Logs.logError(getClass().getSimpleName(),e);
		} finally
		{
			if(is != null)
			{
				try
				{
					is.close();
				} catch(Exception e)
				{
					Logs.logError(getClass().getSimpleName(),e);
				}
			}
		}
	}

}
