/*
 * Turns touches into an ordered list of grid cells and draws that list. onTouchEvent passes each
 * finger position to handleMove. handleMove starts a pattern on the first dot hit and then adds
 * cells through detectAndAddHit, which also fills in a dot that a straight stroke jumps over.
 * onDraw reads the pattern list, the patternDrawLookup grid and each cell's LockAnimState. Sizes
 * come from onMeasure and onSizeChanged, which must run before any touch or draw maps to a cell.
 * SavedState carries the pattern across re-creation as the digit string from toPattern.
 */
package com.tallatix.lockscreen;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.tallatix.system.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3x3 grid of dots on which a pattern is drawn by touch. The listener hears the start, each
 * added cell, the finished pattern and a cancelled drawing; toPattern turns the cells into the
 * string that is stored and compared. A drawn dot grows and shrinks back, and the line to it
 * follows from the finger to its centre (ValueAnimator with Lollipop's interpolators; before
 * Lollipop the dots animate linearly through FloatAnimator).
 */
public class LockPatternView extends View {

    /** The part of a cell, centred in it, that takes a touch. */
    private static final float HIT_FACTOR = 0.6f;

    /**
     * Dot and line colours, chosen per state by getCurrentColor.
     */
    private static final int COLOR_REGULAR = 0xCCFFFFFF;
    private static final int COLOR_SUCCESS = 0xFFFFFFFF;
    private static final int COLOR_ERROR = 0xFFFF5252;

    /**
     * Resting and enlarged dot radii in pixels, fixed at construction from the display density.
     */
    final float dotRadius;
    final float activeDotRadius;
    /** fast_out_slow_in from Lollipop on, else null. */
    final Interpolator dotInterpolator;
    /** linear_out_slow_in from Lollipop on, else null. */
    private final Interpolator activeDotInterpolator;

    /**
     * paint draws the dots and pathPaint the lines. currentPath is rewound and reused for every
     * segment in onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path currentPath = new Path();

    /**
     * One animation state per dot, indexed [row][column] like patternDrawLookup, and created once
     * in the constructor.
     */
    private final LockAnimState[][] cellStates = new LockAnimState[3][3];
    /**
     * Cells in drawing order. The capacity is 9 because patternDrawLookup keeps any cell from
     * being added twice.
     */
    private final ArrayList<Cell> pattern = new ArrayList<Cell>(9);
    /**
     * True for each cell already in pattern, so membership needs no list scan. addCellToPattern,
     * resetPattern and onRestoreInstanceState keep it in step with pattern.
     */
    private final boolean[][] patternDrawLookup = new boolean[3][3];

    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    private boolean inStealthMode = false;
    private boolean tactileFeedbackEnabled = true;
    /**
     * True from the first dot hit until lift, cancel or a new down. While it is true, lines use
     * the regular colour and a line trails to the finger.
     */
    private boolean patternInProgress = false;

    /**
     * Last finger position, -1 before any touch. It is the end of the trailing line and the start
     * of each line-end animation.
     */
    private float inProgressX = -1;
    private float inProgressY = -1;
    /**
     * Size of one of the nine cells, set in onSizeChanged. Hit tests and centres depend on it.
     */
    private float squareWidth;
    private float squareHeight;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Example: at density 2 the dots rest at 12 px, grow to 28 px, and lines are 6 px wide.
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 6 * density;
        activeDotRadius = 14 * density;

        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeWidth(3 * density);

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                cellStates[row][column] = new LockAnimState();
                // Every dot starts at the resting radius. Its animations later change this value.
                cellStates[row][column].radius = dotRadius;
            }
        }

        if (DeviceUtils.isLollipopOrLater()) {
            dotInterpolator = AnimationUtils.loadInterpolator(context,
                    android.R.interpolator.fast_out_slow_in);
            activeDotInterpolator = AnimationUtils.loadInterpolator(context,
                    android.R.interpolator.linear_out_slow_in);
        } else {
            // A null interpolator selects the FloatAnimator path in animateCells and turns off
            // line-end animation in addCellToPattern.
            dotInterpolator = null;
            activeDotInterpolator = null;
        }
    }

    /**
     * The stored form of a pattern: one digit 1-9 per cell, row by row, in drawing order.
     */
    public static String toPattern(List<Cell> pattern) {
        // Both a null list and an empty list give the empty string.
        if (pattern == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder(pattern.size());
        for (Cell cell : pattern) {
            // Example: row 1, column 2 gives '1' + 5, the digit 6, and a top row drawn left to
            // right gives 123.
            builder.append((char) ('1' + cell.row * 3 + cell.column));
        }
        return builder.toString();
    }

    /**
     * Inverse of toPattern. Characters outside 1-9 are skipped, not rejected, so "1a5" yields
     * (0,0) and (1,1).
     */
    private static List<Cell> fromPattern(String string) {
        List<Cell> cells = new ArrayList<Cell>();
        if (string != null) {
            for (int i = 0; i < string.length(); i++) {
                int index = string.charAt(i) - '1';
                if (index >= 0 && index < 9) {
                    cells.add(Cell.of(index / 3, index % 3));
                }
            }
        }
        return cells;
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /**
     * In stealth mode the drawn cells and lines are not shown, except for a wrong pattern.
     */
    public void setInStealthMode(boolean inStealthMode) {
        this.inStealthMode = inStealthMode;
    }

    public void setTactileFeedbackEnabled(boolean tactileFeedbackEnabled) {
        this.tactileFeedbackEnabled = tactileFeedbackEnabled;
    }

    /**
     * Shows the drawn pattern as correct or wrong; the next touch or clearPattern resets it.
     */
    public void setDisplayMode(DisplayMode displayMode) {
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * Empties the pattern, stops line animations and returns to Correct, without notifying the
     * listener.
     */
    public void clearPattern() {
        resetPattern();
    }

    private void resetPattern() {
        pattern.clear();
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                patternDrawLookup[row][column] = false;
            }
        }
        // Only line-end animators are kept per cell, so running dot radius animations are not
        // stopped here.
        cancelLineAnimations();
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    /**
     * Animates the radius of one dot from start to end.
     */
    void animateCells(float start, float end, long duration, Interpolator interpolator,
            LockAnimState state, Runnable endAction) {
        // With a null interpolator, FloatAnimator drives the same state through
        // PatternAnimatorListener, which also gets endAction.
        if (interpolator != null) {
            ValueAnimator animator = ValueAnimator.ofFloat(start, end);
            animator.addUpdateListener(new PatternValueUpdater(this, state));
            animator.addListener(new AnimationEndRunnableListener(this, endAction));
            animator.setInterpolator(interpolator);
            animator.setDuration(duration);
            animator.start();
        } else {
            FloatAnimator animator = new FloatAnimator(start, end, duration);
            animator.addListener(new PatternAnimatorListener(this, state, endAction));
            animator.start();
        }
    }

    /**
     * Moves the end of the line to a newly drawn cell from the finger to the cell's centre.
     */
    private void animateLineEnd(LockAnimState state, float startX, float startY, float endX,
            float endY) {
        // Runs from 0 to 1 over 100 ms. PatternMoveUpdater maps each fraction onto the start and
        // end coordinates.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new PatternMoveUpdater(this, state, startX, endX, startY, endY));
        animator.addListener(new PatternEndListener(this, state));
        animator.setInterpolator(dotInterpolator);
        animator.setDuration(100L);
        animator.start();
        // Kept so cancelLineAnimations can stop it when the pattern ends or resets.
        state.animator = animator;
    }

    private void cancelLineAnimations() {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                LockAnimState state = cellStates[row][column];
                if (state.animator != null) {
                    state.animator.cancel();
                }
                // Float.MIN_VALUE marks "no animated end", so onDraw runs the segment to the cell
                // centre. The markers are written after cancel, whose end callbacks run at once,
                // so they are what remains.
                state.lineEndX = Float.MIN_VALUE;
                state.lineEndY = Float.MIN_VALUE;
            }
        }
    }

    private void addCellToPattern(Cell cell) {
        // The lookup and the list change together before any animation or callback, so both see
        // the new cell.
        patternDrawLookup[cell.row][cell.column] = true;
        pattern.add(cell);
        // In stealth mode the cell is still recorded but gets no grow or line animation.
        if (!inStealthMode) {
            LockAnimState state = cellStates[cell.row][cell.column];
            animateCells(dotRadius, activeDotRadius, 96L, activeDotInterpolator, state,
                    new PatternResetRunnable(this, state));
            // Line-end animation runs only when the Lollipop interpolator exists. Otherwise
            // segments go straight to the centres.
            if (dotInterpolator != null) {
                animateLineEnd(state, inProgressX, inProgressY,
                        getCenterXForColumn(cell.column), getCenterYForRow(cell.row));
            }
        }
        if (onPatternListener != null) {
            // The listener gets the view's own list, which the next touch down clears.
            onPatternListener.onPatternCellAdded(pattern);
        }
    }

    /**
     * Adds the cell under the point, and first a cell that a straight line to it passes over.
     */
    private Cell detectAndAddHit(float x, float y) {
        Cell cell = checkForNewHit(x, y);
        if (cell == null) {
            return null;
        }
        // Example: from (0,0) to (0,2) the column jumps by 2 with no row change, so (0,1) is added
        // first. (0,0) to (2,2) fills (1,1). (0,0) to (2,1) crosses no dot and fills nothing.
        if (!pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            int dRow = cell.row - last.row;
            int dColumn = cell.column - last.column;
            int fillInRow = last.row;
            int fillInColumn = last.column;
            if (Math.abs(dRow) == 2 && Math.abs(dColumn) != 1) {
                fillInRow = last.row + (dRow > 0 ? 1 : -1);
            }
            if (Math.abs(dColumn) == 2 && Math.abs(dRow) != 1) {
                fillInColumn = last.column + (dColumn > 0 ? 1 : -1);
            }
            // Nothing is filled when both coordinates stayed at last's, or when the middle dot is
            // already in the pattern.
            if ((fillInRow != last.row || fillInColumn != last.column)
                    && !patternDrawLookup[fillInRow][fillInColumn]) {
                addCellToPattern(Cell.of(fillInRow, fillInColumn));
            }
        }
        addCellToPattern(cell);
        if (tactileFeedbackEnabled) {
            // The two ignore flags leave tactileFeedbackEnabled as the only switch, whatever the
            // view or system haptic setting says.
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING
                            | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        return cell;
    }

    private Cell checkForNewHit(float x, float y) {
        int row = getHit(y, getPaddingTop(), squareHeight);
        int column = getHit(x, getPaddingLeft(), squareWidth);
        // A touch in a gap between hit bands, or on a dot already used, gives no new cell.
        if (row < 0 || column < 0 || patternDrawLookup[row][column]) {
            return null;
        }
        return Cell.of(row, column);
    }

    private static int getHit(float position, float start, float square) {
        // Example: square 100 and start 0 give hit size 60 and offset 20, so the bands are 20-80,
        // 120-180 and 220-280. A touch at 90 hits nothing.
        float hitSize = square * HIT_FACTOR;
        float offset = start + (square - hitSize) / 2f;
        for (int i = 0; i < 3; i++) {
            float hitStart = offset + square * i;
            if (position >= hitStart && position <= hitStart + hitSize) {
                return i;
            }
        }
        return -1;
    }

    private float getCenterXForColumn(int column) {
        // Example: padding 10 and square 100 put column 2's centre at 10 + 200 + 50 = 260.
        return getPaddingLeft() + column * squareWidth + squareWidth / 2f;
    }

    private float getCenterYForRow(int row) {
        return getPaddingTop() + row * squareHeight + squareHeight / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down discards the previous pattern and any Wrong display. If it lands on a
                // dot, the pattern starts at once.
                resetPattern();
                patternInProgress = false;
                handleMove(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Historical points are replayed in order, so a fast swipe still hits every cell
                // it crossed between reported events.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    handleMove(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                handleMove(event.getX(), event.getY());
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // The listener hears of a pattern only if a cell was added. patternInProgress
                // turns true only together with the first added cell, so with an empty pattern it
                // is already false.
                if (!pattern.isEmpty()) {
                    patternInProgress = false;
                    // Stopping line animations makes every segment of the finished pattern end at
                    // its cell centre.
                    cancelLineAnimations();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(pattern);
                    }
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancel before any dot was hit is ignored. Otherwise the pattern is dropped and
                // onPatternCleared is reported.
                if (patternInProgress) {
                    patternInProgress = false;
                    resetPattern();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternCleared();
                    }
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * The first cell touched starts the pattern; after that every cell the finger reaches is
     * added.
     */
    private void handleMove(float x, float y) {
        // The hit is tested first so that touches between dots do not start a pattern.
        // detectAndAddHit below then adds that same cell.
        if (!patternInProgress && checkForNewHit(x, y) != null) {
            patternInProgress = true;
            displayMode = DisplayMode.Correct;
            if (onPatternListener != null) {
                onPatternListener.onPatternStart();
            }
        }
        // Updated even before a pattern starts, so the first line-end animation begins at the
        // finger.
        inProgressX = x;
        inProgressY = y;
        if (patternInProgress) {
            detectAndAddHit(x, y);
        }
    }

    private int getCurrentColor(boolean partOfPattern) {
        // Wrong overrides stealth mode and drawing in progress for pattern cells.
        if (displayMode == DisplayMode.Wrong && partOfPattern) {
            return COLOR_ERROR;
        }
        // Example: cells outside the pattern, and pattern cells in stealth mode or while drawing,
        // get COLOR_REGULAR. Only a finished, shown, correct pattern turns COLOR_SUCCESS.
        if (!partOfPattern || inStealthMode || patternInProgress) {
            return COLOR_REGULAR;
        }
        return COLOR_SUCCESS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = pattern.size();

        // the lines first, so that the dots lie on top of them
        if (count > 0 && (!inStealthMode || displayMode == DisplayMode.Wrong)) {
            pathPaint.setColor(getCurrentColor(true));
            float lastX = 0f;
            float lastY = 0f;
            for (int i = 0; i < count; i++) {
                Cell cell = pattern.get(i);
                float centerX = getCenterXForColumn(cell.column);
                float centerY = getCenterYForRow(cell.row);
                // Segment i joins the centre of cell i-1 to cell i. The first cell has no incoming
                // segment.
                if (i != 0) {
                    LockAnimState state = cellStates[cell.row][cell.column];
                    currentPath.rewind();
                    currentPath.moveTo(lastX, lastY);
                    // While cell i's line-end animation runs, its segment stops at the animated
                    // point, not the centre.
                    if (state.lineEndX != Float.MIN_VALUE && state.lineEndY != Float.MIN_VALUE) {
                        currentPath.lineTo(state.lineEndX, state.lineEndY);
                    } else {
                        currentPath.lineTo(centerX, centerY);
                    }
                    canvas.drawPath(currentPath, pathPaint);
                }
                lastX = centerX;
                lastY = centerY;
            }
            // The trailing line from the last centre to the finger is drawn only while drawing.
            if (patternInProgress) {
                currentPath.rewind();
                currentPath.moveTo(lastX, lastY);
                currentPath.lineTo(inProgressX, inProgressY);
                canvas.drawPath(currentPath, pathPaint);
            }
        }

        // All nine dots are drawn, even in stealth mode. Pattern membership changes only their
        // colour.
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                LockAnimState state = cellStates[row][column];
                int color = getCurrentColor(patternDrawLookup[row][column]);
                paint.setColor(color);
                paint.setAlpha(Color.alpha(color));
                // offset moves the dot down, and scale multiplies its animated radius. Both come
                // from the cell's LockAnimState.
                canvas.drawCircle(getCenterXForColumn(column),
                        getCenterYForRow(row) + state.offset,
                        state.radius * state.scale, paint);
            }
        }
    }

    /**
     * Square: the smaller of the two sizes it may take.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Minimum side is three cells, each twice the enlarged dot's diameter. Example: density 2
        // gives 28 * 2 * 3 * 2 = 336 px, plus padding.
        int minimum = (int) (activeDotRadius * 2 * 3 * 2);
        int width = resolveMeasured(widthMeasureSpec, minimum + getPaddingLeft() + getPaddingRight());
        int height = resolveMeasured(heightMeasureSpec, minimum + getPaddingTop() + getPaddingBottom());
        // Using the smaller side keeps the grid square even when the parent offers a wider or
        // taller space.
        int size = Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    private static int resolveMeasured(int measureSpec, int desired) {
        // Only an unspecified spec uses the desired size. EXACTLY and AT_MOST both take the
        // offered size, so the view grows to its limit.
        if (MeasureSpec.getMode(measureSpec) == MeasureSpec.UNSPECIFIED) {
            return desired;
        }
        return MeasureSpec.getSize(measureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Example: width 330 with 15 px padding on each side gives squares of 100.
        squareWidth = (w - getPaddingLeft() - getPaddingRight()) / 3f;
        squareHeight = (h - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // The mode is saved as its ordinal, so DisplayMode's order must match between saving and
        // restoring.
        return new SavedState(super.onSaveInstanceState(), toPattern(pattern),
                displayMode.ordinal(), inStealthMode, tactileFeedbackEnabled);
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects a state produced by this class's onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Cells come back without animation or listener calls, and patternInProgress stays false,
        // so the restored pattern shows as finished.
        resetPattern();
        for (Cell cell : fromPattern(savedState.serializedPattern)) {
            patternDrawLookup[cell.row][cell.column] = true;
            pattern.add(cell);
        }
        displayMode = DisplayMode.values()[savedState.displayMode];
        inStealthMode = savedState.inStealthMode;
        tactileFeedbackEnabled = savedState.tactileFeedbackEnabled;
    }

    /**
     * One dot of the grid, row and column 0-2.
     */
    public static class Cell implements Parcelable {
        @SuppressWarnings("rawtypes")
        public static final Parcelable.Creator CREATOR = new CellCreator();

        /**
         * Shared instances, one per dot, so of returns the same object for the same position.
         */
        private static final Cell[][] CELLS = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    CELLS[row][column] = new Cell(row, column);
                }
            }
        }

        final int row;
        final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        /**
         * Unlike of, this builds a new Cell, so a cell read from a parcel is not a shared
         * instance.
         */
        Cell(Parcel in) {
            row = in.readInt();
            column = in.readInt();
        }

        /**
         * A row or column outside 0-2 throws ArrayIndexOutOfBoundsException.
         */
        static Cell of(int row, int column) {
            return CELLS[row][column];
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(row);
            dest.writeInt(column);
        }
    }

    /**
     * The drawn pattern, its display mode and the two switches, kept across a re-creation.
     */
    public static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        final String serializedPattern;
        final int displayMode;
        final boolean inStealthMode;
        final boolean tactileFeedbackEnabled;

        SavedState(Parcelable superState, String serializedPattern, int displayMode,
                boolean inStealthMode, boolean tactileFeedbackEnabled) {
            super(superState);
            this.serializedPattern = serializedPattern;
            this.displayMode = displayMode;
            this.inStealthMode = inStealthMode;
            this.tactileFeedbackEnabled = tactileFeedbackEnabled;
        }

        /**
         * Reads in exactly the order writeToParcel writes: the string, the mode, then both flags
         * as 1/0 ints.
         */
        SavedState(Parcel in) {
            super(in);
            serializedPattern = in.readString();
            displayMode = in.readInt();
            inStealthMode = in.readInt() != 0;
            tactileFeedbackEnabled = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(serializedPattern);
            dest.writeInt(displayMode);
            dest.writeInt(inStealthMode ? 1 : 0);
            dest.writeInt(tactileFeedbackEnabled ? 1 : 0);
        }
    }
}
