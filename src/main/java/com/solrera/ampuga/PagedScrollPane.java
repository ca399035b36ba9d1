package com.solrera.ampuga;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Horizontal scroll pane of pages laid side by side. When a drag or fling ends it settles on the
 * page that holds more of the view.
 */
public class PagedScrollPane extends ScrollPane {

	private Table content = new Table();
	private boolean moved;

	public PagedScrollPane() {
		super(null);
		setActor(content);
		setScrollingDisabled(false, true);
	}

	public void addPage(Actor page) {
		content.add(page).expandY().fillY();
	}

	public void setPageSpacing(float spacing) {
		content.defaults().space(spacing);
		for (Cell<?> cell : content.getCells()) cell.space(spacing);
		content.invalidate();
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// The pane snaps once, on the first frame after panning, dragging and flinging have all
		// stopped, and not while any of them still moves the view.
		if (isPanning() || isDragging() || isFlinging()) {
			moved = true;
		} else if (moved) {
			moved = false;
			scrollToPage();
		}
	}

	private void scrollToPage() {
		float pageX = 0, pageWidth = 0;
		for (Actor page : content.getChildren()) {
			pageX = page.getX();
			pageWidth = page.getWidth();
			// Stops at the first page whose middle lies right of the view's left edge; past every
			// middle the last page is kept.
			if (getScrollX() < pageX + pageWidth / 2) break;
		}
		// Centres that page in the view, clamped to the scroll range; e.g. a 500-wide page at x
		// 600 in a 540 view gives 600 - 20 = 580.
		setScrollX(MathUtils.clamp(pageX - (getWidth() - pageWidth) / 2, 0, getMaxX()));
	}
}
