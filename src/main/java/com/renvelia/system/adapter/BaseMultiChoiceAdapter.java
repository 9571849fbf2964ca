/*
 * Adds a multi-select mode on top of BaseQuickAdapter. Outside that mode a tap goes to the
 * item-click listener, and a long press can hand the position to the subclass's enableChoice;
 * inside it, each tap toggles that row. Each position's state is kept in a SparseIntArray as
 * NO_CHOICE, HAS_CHOICE or HIDE_CHOICE, and a missing key reads as HIDE_CHOICE, so a row can only
 * be toggled after a subclass has stored a state for it. choiceNum holds the selected count and
 * most changes report it to OnChoiceChangeListener. canChoice turns the mode on, and exitChoice
 * clears every stored state.
 */
package com.renvelia.system.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 支持多选的RecyclerViewAdapter
 */
public abstract class BaseMultiChoiceAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    /**
     * 无选择模式
     */
    protected static final int NO_CHOICE = 0;
    /**
     * 有选择模式
     */
    protected static final int HAS_CHOICE = 1;
    /**
     * 条目隐藏选择框模式，和无选择模式一样，所对应的条目不能被选择；
     */
    protected static final int HIDE_CHOICE = 2;

    /**
     * Kept for subclasses; none of the code in this class reads it.
     */
    protected Context context;

    public BaseMultiChoiceAdapter(@LayoutRes int layoutResId, @Nullable List<T> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    public BaseMultiChoiceAdapter(@LayoutRes int layoutResId, Context context) {
        this(layoutResId , null, context);
    }

    /**
     * 条目选择
     */
    private boolean isChoice = false;
    /**
     * When true, a long press no longer starts choice mode (see onLongClick); it is only changed
     * through setEnableChoice.
     */
    private boolean enableChoice = false;
    /**
     * Selected count, updated by choice, putChoiceState, allChoice, reverseChoice, canChoice and
     * exitChoice; this is the number handed to OnChoiceChangeListener.
     */
    private int choiceNum = 0;
    /**
     * Only stored and returned; nothing in this class branches on it.
     */
    private int choiceType;
    /**
     * While true, allChoice and reverseChoice return at once without changing any state.
     */
    private boolean mBroadcasting;

    private OnItemClickListener mOnItemClickListener;
    private OnChoiceChangeListener mOnChoiceChangeListener;
    /**
     * Keys are adapter positions and values are one of the three constants; every read in this
     * class uses HIDE_CHOICE as the default for a missing key.
     */
    private SparseIntArray selectedPosition = new SparseIntArray();

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnChoiceChangeListener {
        void onChoiceChange(int num);
    }
    public void setOnChoiceChangeListener(OnChoiceChangeListener mOnChoiceChangeListener) {
        this.mOnChoiceChangeListener = mOnChoiceChangeListener;
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        super.onBindViewHolder(holder, position);
        // Both listeners are attached only when an item-click listener exists, so without one,
        // taps do not even toggle rows in choice mode.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Outside choice mode the click is forwarded only when getEmptyViewCount
                    // returns 0, so taps are dropped while the empty view is counted.
                    if (!isChoice()) {
                        if(getEmptyViewCount()==0){
                            mOnItemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition());
                        }

                    } else {
                        // getAdapterPosition is read at tap time rather than captured at bind, so
                        // the toggle hits the row's current position; only that row is then
                        // rebound.
                        choice(holder.getAdapterPosition());
                        notifyItemChanged(holder.getAdapterPosition());
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Choice mode starts only when it is not already on, was not blocked through
                    // setEnableChoice(true), and getEmptyViewCount is 0; returning true in every
                    // case consumes the long press.
                    if (!isChoice() && !enableChoice) {
                        if(getEmptyViewCount()==0){
                            enableChoice(holder.getAdapterPosition());
                        }
                    }
                    return true;
                }
            });
        }
    }

    public boolean isChoice() {
        return isChoice;
    }

    /**
     * Counts every stored entry that is NO_CHOICE or HAS_CHOICE, so it gives the selectable rows,
     * not only the selected ones; for example, states {0:HAS, 1:NO, 2:HIDE} give 2.
     */
    public int getAllChoiceNum() {
        int num = 0;
        for (int i = 0; i < selectedPosition.size(); ++i) {
            if (selectedPosition.valueAt(i) != HIDE_CHOICE) {
                num++;
            }
        }
        return num;
    }

    public void setBroadcasting(boolean broadcasting) {
        this.mBroadcasting = broadcasting;
    }

    public void setEnableChoice(boolean enable) {
        this.enableChoice = enable;
    }

    /**
     * 模型在完全被抽象时，必须实现单条目选择
     * 会在用户长按时触发
     *
     * @param position 被长按条目的位置
     */
    protected abstract void enableChoice(int position);

    /**
     * 选择部分条目的接口,
     * 进入选择模式时由canChoice调用
     *
     * @param position 条目位置
     */
    protected abstract void optionalChoice(int position);

    /**
     * Flips NO_CHOICE to HAS_CHOICE (count +1) or HAS_CHOICE to NO_CHOICE (count -1) and reports
     * the new count; a hidden or missing position matches neither branch and is left unchanged.
     */
    private void choice(int position) {
        if (selectedPosition.get(position, HIDE_CHOICE) == NO_CHOICE) {
            selectedPosition.put(position, HAS_CHOICE);
            choiceNum++;
            if (mOnChoiceChangeListener == null) {
                return;
            }
            mOnChoiceChangeListener.onChoiceChange(choiceNum);
        } else if (selectedPosition.get(position, HIDE_CHOICE) == HAS_CHOICE) {
            selectedPosition.put(position, NO_CHOICE);
            choiceNum--;
            if (mOnChoiceChangeListener == null) {
                return;
            }
            mOnChoiceChangeListener.onChoiceChange(choiceNum);
        }
    }

    /**
     * 获取条目的选择状态
     *
     * @param position 条目位置
     * @return 选择状态
     */
    protected int getChoiceState(int position) {
        // A position never stored returns HIDE_CHOICE, the same as one stored as hidden.
        return selectedPosition.get(position, HIDE_CHOICE);
    }

    /**
     * 储存对应位置条目的选择状态
     *
     * @param position 条目位置
     * @param state 选择状态
     */
    protected void putChoiceState(int position, int state) {
        // Coming from HIDE_CHOICE or no entry, the count rises only when the new state is
        // HAS_CHOICE. Otherwise any real change moves it by one: up for HAS_CHOICE, down for any
        // other state. For example, NO to HAS adds 1, HAS to NO subtracts 1, and HAS to HAS leaves
        // it as is.
        int beforChoiceState = getChoiceState(position);
        if(beforChoiceState==HIDE_CHOICE){
            if(state==HAS_CHOICE){
                choiceNum++;
                if (mOnChoiceChangeListener != null) {
                    mOnChoiceChangeListener.onChoiceChange(choiceNum);
                }
            }
        }else if(beforChoiceState!=state){
            if(state==HAS_CHOICE){
                choiceNum++;
                if (mOnChoiceChangeListener != null) {
                    mOnChoiceChangeListener.onChoiceChange(choiceNum);
                }
            }else{
                choiceNum--;
                if (mOnChoiceChangeListener != null) {
                    mOnChoiceChangeListener.onChoiceChange(choiceNum);
                }
            }
        }
        // The new state is stored in every case, even when it equals the old one, after the count
        // is settled.
        selectedPosition.put(position, state);
    }

    /**
     * 储存对应位置条目的选择状态
     *
     * @param position 条目位置
     * @param state 选择状态
     */
    protected void initChoiceState(int position, int state) {
        // Unlike putChoiceState, this neither changes choiceNum nor calls the listener.
        selectedPosition.put(position, state);
    }

    /**
     * 全选
     */
    protected void allChoice() {
        if (mBroadcasting) {
            return;
        }
        // Hidden and missing positions are skipped; every other position up to getItemCount
        // becomes HAS_CHOICE.
        for (int i = 0; i < getItemCount(); ++i) {
            if (selectedPosition.get(i, HIDE_CHOICE) != HIDE_CHOICE) {
                selectedPosition.put(i, HAS_CHOICE);
                notifyItemChanged(i+1);
            }
        }
        // The count is recomputed from the stored entries that are not hidden.
        choiceNum = getAllChoiceNum();
        if (mOnChoiceChangeListener != null) {
            mOnChoiceChangeListener.onChoiceChange(choiceNum);
        }
    }

    /**
     * 反全选
     */
    protected void reverseChoice() {
        if (mBroadcasting) {
            return;
        }
        // Sets every stored non-hidden position to NO_CHOICE, leaves hidden or missing ones alone,
        // and resets the count to zero.
        for (int i = 0; i < getItemCount(); ++i) {
            if (selectedPosition.get(i, HIDE_CHOICE) != HIDE_CHOICE) {
                selectedPosition.put(i, NO_CHOICE);
                notifyItemChanged(i+1);
            }
        }
        choiceNum = 0;
        if (mOnChoiceChangeListener != null) {
            mOnChoiceChangeListener.onChoiceChange(choiceNum);
        }
    }

    public void exitChoice() {
        // Acts only while choice mode is on. Clearing the array makes every position read as
        // HIDE_CHOICE until states are stored again, and the listener is not told that the count
        // went back to zero.
        if (isChoice()) {
            isChoice = false;
            choiceNum = 0;
            selectedPosition.clear();
            notifyDataSetChanged();
        }
    }

    protected void canChoice(int position){
        // The subclass stores its states first. The count is then forced to 1, whatever
        // putChoiceState calls inside optionalChoice added, and reported before isChoice turns
        // true. Only after that is the whole list redrawn.
        optionalChoice(position);
        choiceNum = 1;
        if (mOnChoiceChangeListener != null) {
            mOnChoiceChangeListener.onChoiceChange(choiceNum);
        }
        isChoice = true;
        notifyDataSetChanged();
    }

    protected int getChoiceType() {
        return choiceType;
    }

    protected void setChoiceType(int choiceType) {
        this.choiceType = choiceType;
    }
}
