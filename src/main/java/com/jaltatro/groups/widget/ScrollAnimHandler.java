/*
 * Animates a view's horizontal scroll toward a target by sending itself a message every 10 ms,
 * each moving one fixed step. The first message carries the view in obj and the start and target x
 * in arg1 and arg2. While step is nonzero, later messages only continue the current run.
 */
package com.jaltatro.groups.widget;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class ScrollAnimHandler extends Handler {
	// 目标值，当前值
	int		targetX, currentX;
	// 当前补充的单位像素
	int		step				= 0;
	// 动画进行中的锁
	private boolean scrolling = false;
	// 滑动中的视图
	View	scrollView;

	final SwipeDeleteListView listView;
	
	ScrollAnimHandler(SwipeDeleteListView swipeDeleteListView)
	{
		super();
		listView = swipeDeleteListView;
	}
	
	private void reset()
	{
		// 重置状态，继续等待
		scrolling = false;
		step = 0;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		if (step == 0)
		{
			// 防止动画冲突
			if (scrolling)
				return;
			else
				// 锁定动画
				scrolling = true;

			scrollView = (View) msg.obj;
			currentX = msg.arg1;
			targetX = msg.arg2;
			// The step is a tenth of the distance, truncated. For example, 0 to 250 gives 25 px
			// per tick, about 10 ticks. Distances under 10 px truncate to a zero step, so those
			// jump straight to the target.
			step = (int) (10 * (targetX - currentX) * 1.0 / 100);

			if (step < 0 && step >= 0)
				step = -1;
			else if (step > 0 && step <= 0)
				step = 1;

			// 距离过小时直接到位
			if (Math.abs(targetX - currentX) < 10)
			{
				// 赋最后一次的位置值
				scrollView.scrollTo(targetX, 0);
				reset();
				return;
			}
		}

		// 控制动画图层值增减量
		currentX += step;
		// 是否动画结束
		boolean finish = (step > 0 && currentX > targetX) || (step < 0 && currentX < targetX);

		if (finish)
		{
			// 赋最后一次的位置值
			currentX = targetX;
		}

		// 滚动视图
		scrollView.scrollTo(currentX, 0);
		listView.invalidate();

		if (!finish)
		{
			// 给自己发送延迟消息，继续缓慢滑动到终点
			sendEmptyMessageDelayed(0, 10);
		} else
		{
			reset();
		}
	}
}
