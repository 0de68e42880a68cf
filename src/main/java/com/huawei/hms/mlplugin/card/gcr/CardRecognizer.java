/*
 * Builds the fields a card must contain from JSON pattern specs and checks them against recognized
 * text. loadFirstFields and loadSecondFields parse a doubly escaped JSON string with Gson into a
 * PatternSpec and create one FieldItem per pattern, passing this recognizer as the owner; the
 * first list is flagged true and the second false. matchText refreshes the shared slice manager
 * with new text and succeeds only when a bitmap is set and both field lists are fully matched.
 * getFieldPairs then reports the second fields as key/value pairs. CardHelper tests camera access
 * and runs a subclass's prepare hook.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.Pair;

import com.google.gson.Gson;
import com.huawei.hms.mlsdk.text.MLText;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class CardRecognizer implements StatusManager {

	/**
	 * Subclass hook that CardHelper.initRecognizer runs before the recognizer is handed back.
	 */
	protected abstract void prepare();
	List<FieldItem> firstFields = new ArrayList<>();
	List<FieldItem> secondFields = new ArrayList<>();
	/**
	 * Every FieldItem built here receives this recognizer and so can reach this manager; matchText
	 * refills it with each new MLText.
	 */
	TextSliceManager sliceManager = new TextSliceManager();
    Bitmap bitmap = null;
    private int width = 0;
    private int height = 0;

    /**
     * A null bitmap keeps the previous width and height, but matchText then returns false.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (null != bitmap) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
        }
    }
    /**
     * The source is unescaped twice: unescapeJava runs first, then leftover escaped quotes and
     * backslashes are collapsed, so the four characters backslash, backslash, backslash, quote end
     * as one quote. The existing items are dropped even when the JSON holds no patterns.
     */
    public void loadFirstFields(String source) {
    	String unescaped = org.apache.commons.text.StringEscapeUtils.unescapeJava(source);
    	unescaped = unescaped.replace("\\\"", "\"");
    	unescaped = unescaped.replace("\\\\", "\\");


		Gson gson = new Gson();
		PatternSpec pattern = gson.fromJson(unescaped, PatternSpec.class);
		firstFields.clear();
		if (null != pattern && null != pattern.patterns) {
			for (PatternSpec.Pattern2 item : pattern.patterns) {
				FieldItem fieldItem = new FieldItem(this, item, true);
				firstFields.add(fieldItem);
			}
		}

    }

    public int getWidth() {
        return this.width;
    }
    public void resetItems() {
		if (null != firstFields) {
			for (FieldItem item : firstFields) {
				item.reset();
			}
		}
		if (null != secondFields) {
			for (FieldItem item : secondFields) {
				item.reset();
			}
		}
    }

	public boolean allSecondValid() {
		for(FieldItem item : secondFields) {
			if(!item.isValid())
				return false;
		}
		return true;
	}

	public boolean allSecondPresent() {
		for(FieldItem item : secondFields) {
			if(!item.isValid())
				return false;
		}
		return true;
	}

	/**
	 * Parses the same way as loadFirstFields, but the items are flagged false and go into
	 * secondFields.
	 */
	public void loadSecondFields(String source) {
		String unescaped = org.apache.commons.text.StringEscapeUtils.unescapeJava(source);
		unescaped = unescaped.replace("\\\"", "\"");
		unescaped = unescaped.replace("\\\\", "\\");


		Gson gson = new Gson();
		PatternSpec pattern = gson.fromJson(unescaped, PatternSpec.class);
		this.secondFields.clear();
		if (null != pattern && null != pattern.patterns) {
			for (PatternSpec.Pattern2 item : pattern.patterns) {
				FieldItem fieldItem = new FieldItem(this, item, false);
				this.secondFields.add(fieldItem);
			}
		}
	}
	/**
	 * Yields one pair per second field, in list order; fields that are not valid still appear with
	 * an empty value, so every key is present.
	 */
	public List<Pair<String, String>> getFieldPairs() {
        List<Pair<String, String>> list = new LinkedList<>();
        for (FieldItem item : secondFields) {
            if(item.isValid()) {
                list.add(new Pair<>(item.getKey(), item.getValue()));
                continue;
            }

            // Create empty pair  without value given
            list.add(new Pair<>(item.getKey(), ""));
        }

        return list;
    }

    /**
     * The slice manager is reloaded before any check, so it reflects this text even when the
     * result is false. With no second fields, a count of 0 equals the size of 0 and the result is
     * true.
     */
    public boolean matchText(MLText text) {
		int ret = 0;
		sliceManager.loadText(text);
		if (null == this.bitmap) {

			return false;
		}

		if (null != firstFields) {
			boolean allMatch = true;
			for (FieldItem item : firstFields) {
				if (!item.isMatched()) {
					allMatch = false;
					break;
				}
			}
			if (!allMatch) {
				return false;
			}
			
		}

		if (null == secondFields) {
			ret = 0;
		} else {
			for (FieldItem item : secondFields) {
				if (item.isMatched()) {
					ret++;
				}
			}
		}
		return (ret ==secondFields.size());
	}

	public static class CardHelper {

	public static boolean isCameraAvailable() {
		Camera camera = null;

		try {
			camera = Camera.open();
			// Setting the parameters it just read tests access; any runtime error maps to
			// false, and the camera is always released.
			camera.setParameters(camera.getParameters());
		} catch (RuntimeException e) {
			return false;
		} finally {
			if (null != camera) {
				camera.release();
			}
		}
        return true;
    }


	/**
	 * Runs the subclass's prepare step and returns the same instance so calls can be chained.
	 */
	public static CardRecognizer initRecognizer(CardRecognizer recognizer) {
		recognizer.prepare();
		return recognizer;
	}

	}

	public int getHeight() {
		return height;
	}
}
