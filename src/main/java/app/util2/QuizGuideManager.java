/*
 * Runs one-time coach-mark overlays on a quiz screen. Each show or build method first records a
 * persistent "shown" flag through SharedPrefs. It then builds a GuideCaseView that spotlights the
 * given view in a rounded rectangle and inflates a custom layout whose skip and next buttons are
 * wired here. The built view is kept in a field so dismissCurrentGuide can later hide whichever
 * one is on screen. The prize and join guides run as a two-step GuideCaseQueue held in sequence,
 * while the others are shown at once. One shared instance from getInstance holds these fields, and
 * Callback2 reports next, play-again and dismiss events back to the caller.
 */
package app.util2;

import android.app.Activity;
import android.view.View;

import com.cricpanga.cricket.R;
import com.xuexiang.xui.widget.guidview.FocusShape;
import com.xuexiang.xui.widget.guidview.GuideCaseView;

import com.xuexiang.xui.utils.ResUtils;
import com.xuexiang.xui.widget.guidview.DismissListener;
import com.xuexiang.xui.widget.guidview.GuideCaseQueue;
import com.xuexiang.xui.widget.guidview.OnCompleteListener;
import com.xuexiang.xui.widget.guidview.OnViewInflateListener;

public class QuizGuideManager {

    /**
     * Flag keys in SharedPrefs: each is set to true once its guide is shown or skipped, and is
     * read as false while absent, as after resetAllFlags.
     */
    public static final String KEY_TYPE = "quiz_type";
    public static final String KEY_LIST = "quiz_list";
    public static final String KEY_PRIZE = "quiz_prize";
    public static final String KEY_CHOOSE_ANSWER = "quiz_choose_answer";
    public static final String KEY_LEADER_BOARD = "quiz_leader_board";
    public static final String KEY_RESULT = "quiz_result";

    /**
     * Non-null only while the prize/join queue is running; it is cleared by the queue's complete
     * listener or by dismissPrizeSequence.
     */
    public GuideCaseQueue sequence;
    public GuideCaseView typeGuide;
    /**
     * Each guide field holds the most recently built view of that guide. dismissCurrentGuide and
     * clearGuides set them back to null, and the type guide is stored in listGuide.
     */
    public GuideCaseView listGuide;
    public GuideCaseView prizeGuide;
    public GuideCaseView joinGuide;
    public GuideCaseView chooseAnswerGuide;
    public GuideCaseView leaderBoardGuide;
    public GuideCaseView resultGuide;

    /**
     * Returns the instance created when SingletonHolder is first loaded. The public constructor
     * still allows separate instances, which would not share these guide fields.
     */
    public static QuizGuideManager getInstance() {
        return SingletonHolder.get();
    }

    public QuizGuideManager() {
    }

    public static class SingletonHolder {
        public static QuizGuideManager instance = new QuizGuideManager();

        public static QuizGuideManager get() {
            return instance;
        }
    }

    // check and set flag for guide shown or not
    public boolean isPrizeShown() {
        // The false default makes SharedPrefs read with getBoolean and return a Boolean, so this
        // cast holds; the same applies to every is*Shown method here.
        return (Boolean) SharedPrefs.getValue(KEY_PRIZE, false);
    }

    public void markPrizeShown() {
        SharedPrefs.putValue(KEY_PRIZE, true);
    }

    public boolean isChooseAnswerShown() {
        return (Boolean) SharedPrefs.getValue(KEY_CHOOSE_ANSWER, false);
    }

    public void markChooseAnswerShown() {
        SharedPrefs.putValue(KEY_CHOOSE_ANSWER, true);
    }

    public boolean isLeaderBoardShown() {
        return (Boolean) SharedPrefs.getValue(KEY_LEADER_BOARD, false);
    }

    public void markLeaderBoardShown() {
        SharedPrefs.putValue(KEY_LEADER_BOARD, true);
    }

    public boolean isResultShown() {
        return (Boolean) SharedPrefs.getValue(KEY_RESULT, false);
    }

    public void markResultShown() {
        SharedPrefs.putValue(KEY_RESULT, true);
    }

    public boolean isListShown() {
        return (Boolean) SharedPrefs.getValue(KEY_LIST, false);
    }

    public void markListShown() {
        SharedPrefs.putValue(KEY_LIST, true);
    }

    public boolean isTypeShown() {
        return (Boolean) SharedPrefs.getValue(KEY_TYPE, false);
    }

    public void markTypeShown() {
        SharedPrefs.putValue(KEY_TYPE, true);
    }

    // dismiss current guide if shown
    public boolean dismissCurrentGuide() {
        // Checks the slots in a fixed order and hides only the first one on screen, then nulls its
        // field and returns true. With nothing shown it returns false and changes nothing. Every
        // next button uses this to close the current step.
        if (listGuide != null && listGuide.isShown()) {
            listGuide.hide();
            listGuide = null;
            return true;
        } else if (prizeGuide != null && prizeGuide.isShown()) {
            prizeGuide.hide();
            prizeGuide = null;
            return true;
        } else if (joinGuide != null && joinGuide.isShown()) {
            joinGuide.hide();
            joinGuide = null;
            return true;
        } else if (chooseAnswerGuide != null && chooseAnswerGuide.isShown()) {
            chooseAnswerGuide.hide();
            chooseAnswerGuide = null;
            return true;
        } else if (leaderBoardGuide != null && leaderBoardGuide.isShown()) {
            leaderBoardGuide.hide();
            leaderBoardGuide = null;
            return true;
        } else if (resultGuide != null && resultGuide.isShown()) {
            resultGuide.hide();
            resultGuide = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hides the visible guide, then sets five of the flags. KEY_TYPE is not among them, so the
     * type flag is written only by showTypeGuide.
     */
    public void skipAllGuides() {
        dismissCurrentGuide();
        SharedPrefs.putValue(KEY_LIST, true);
        SharedPrefs.putValue(KEY_PRIZE, true);
        SharedPrefs.putValue(KEY_CHOOSE_ANSWER, true);
        SharedPrefs.putValue(KEY_LEADER_BOARD, true);
        SharedPrefs.putValue(KEY_RESULT, true);
    }

    /**
     * Removes all six keys, so every is*Shown returns false again.
     */
    public void resetAllFlags() {
        SharedPrefs.remove(KEY_TYPE);
        SharedPrefs.remove(KEY_LIST);
        SharedPrefs.remove(KEY_PRIZE);
        SharedPrefs.remove(KEY_CHOOSE_ANSWER);
        SharedPrefs.remove(KEY_LEADER_BOARD);
        SharedPrefs.remove(KEY_RESULT);
    }

    public GuideCaseView buildPrizeGuide(Activity activity, View view) {
        // Built but not displayed here, unlike the show* methods which call show() on the result.
        // startPrizeSequence passes it to the sequence. It is also kept in prizeGuide so
        // dismissCurrentGuide can find it.
        prizeGuide = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_quiz_prize, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Cancels the queue first; skipAllGuides then hides any guide
                                // still found on screen and sets the flags.
                                dismissPrizeSequence();
                                skipAllGuides();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Closes this step through dismissCurrentGuide, which checks
                                // listGuide before prizeGuide.
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        return prizeGuide;
    }

    /**
     * Cancels the prize queue, which also sets the prize flag, then drops every guide reference
     * without calling hide(). After this, dismissCurrentGuide returns false even while a guide is
     * still on screen.
     */
    public void clearGuides(Activity activity) {
        dismissPrizeSequence();
        if (listGuide != null) {
            listGuide = null;
        }
        if (prizeGuide != null) {
            prizeGuide = null;
        }
        if (joinGuide != null) {
            joinGuide = null;
        }
        if (chooseAnswerGuide != null) {
            chooseAnswerGuide = null;
        }
        if (leaderBoardGuide != null) {
            leaderBoardGuide = null;
        }
        if (resultGuide != null) {
            resultGuide = null;
        }
    }

    public void showTypeGuide(Activity activity, View view) {
        // The flag is written before the view is built, so it stays set even if building or
        // showing throws.
        markTypeShown();
        // the type guide shares the list guide slot
        listGuide = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_quiz_type, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Skipping here calls only skipAllGuides, which hides this guide
                                // through the listGuide slot.
                                skipAllGuides();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        listGuide.show();
    }

    public void showListGuide(Activity activity, View view) {
        // Overwrites listGuide, so a type guide shown earlier can no longer be reached by
        // dismissCurrentGuide.
        markListShown();
        listGuide = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_quiz_list, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                skipAllGuides();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        listGuide.show();
    }

    /**
     * Shows the prize guide followed by the join guide as one sequence
     */
    public void startPrizeSequence(Activity activity, View prizeView, View joinButton) {
        // Marks the prize flag before anything is shown, and replaces any earlier queue reference
        // without cancelling it.
        markPrizeShown();
        sequence = new GuideCaseQueue();
        // Drops the reference once the queue finishes, so a later dismissPrizeSequence has nothing
        // to cancel.
        sequence.setCompleteListener(new OnCompleteListener() {
            @Override
            public void onComplete() {
                sequence = null;
            }
        });
        // The build methods also store each view in prizeGuide and joinGuide, which lets
        // dismissCurrentGuide hide the current step. The prize guide is queued first, then the
        // join guide.
        sequence.add(buildPrizeGuide(activity, prizeView))
                .add(buildJoinGuide(activity, joinButton))
                .show();
    }

    /**
     * Sets the prize flag even when no queue is running. Because sequence is nulled after the
     * first cancel, repeat calls only rewrite the flag.
     */
    public void dismissPrizeSequence() {
        markPrizeShown();
        if (sequence != null) {
            sequence.cancel(false);
            sequence = null;
        }
    }

    /**
     * Built, not displayed. It is the second step of startPrizeSequence and uses roundRectRadius(10) where the
     * other guides use roundRectRadius(30).
     */
    public GuideCaseView buildJoinGuide(Activity activity, View view) {
        joinGuide = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(10)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_quiz_join, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same skip handling as the prize step: cancel the queue, then
                                // mark the guides skipped.
                                dismissPrizeSequence();
                                skipAllGuides();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .build();
        return joinGuide;
    }

    public void showChooseAnswerGuide(Activity activity, View view, Callback2 callback) {
        // Writes the flags directly instead of calling the mark methods. Setting KEY_PRIZE here
        // means the prize guide counts as shown once this guide has appeared.
        SharedPrefs.putValue(KEY_CHOOSE_ANSWER, true);
        SharedPrefs.putValue(KEY_PRIZE, true);
        chooseAnswerGuide = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_quiz_choose_answer, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissPrizeSequence();
                                skipAllGuides();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissCurrentGuide();
                            }
                        });
                    }
                })
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        // Both onDismiss and onSkipped forward to callback.onDismiss, so the
                        // caller gets the same signal however the guide closes; callback may be
                        // null.
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }

                    @Override
                    public void onSkipped(String id) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }
                })
                .build();
        chooseAnswerGuide.show();
    }

    /**
     * Shows the leaderboard guide with next, play-again and skip buttons. Next and play-again
     * close it before calling back, and only onDismiss is forwarded because onSkipped is empty.
     */
    public void showLeaderBoardGuide(Activity activity, View view, Callback2 callback) {
        SharedPrefs.putValue(KEY_LEADER_BOARD, true);
        leaderBoardGuide = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_quiz_leaderboard, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissPrizeSequence();
                                skipAllGuides();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Hides the guide before notifying, so onNext runs with this guide
                                // already closed.
                                dismissCurrentGuide();
                                if (callback != null) {
                                    callback.onNext();
                                }
                            }
                        });
                        view.findViewById(R.id.tv_play_again).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Disables the tapped button first so a second tap cannot fire
                                // onPlayAgain again.
                                view.setEnabled(false);
                                dismissCurrentGuide();
                                if (callback != null) {
                                    callback.onPlayAgain();
                                }
                            }
                        });
                    }
                })
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }

                    @Override
                    public void onSkipped(String id) {
                    }
                })
                .build();
        leaderBoardGuide.show();
    }

    /**
     * Works like the leaderboard guide without a play-again button: next hides it and then calls
     * onNext, and only onDismiss is forwarded.
     */
    public void showResultGuide(Activity activity, View view, Callback2 callback) {
        SharedPrefs.putValue(KEY_RESULT, true);
        resultGuide = new GuideCaseView.Builder(activity)
                .backgroundColor(ResUtils.getResources().getColor(R.color.color_guide_bg))
                .focusOn(view)
                .focusShape(FocusShape.ROUNDED_RECTANGLE)
                .roundRectRadius(30)
                .closeOnTouch(false)
                .customView(R.layout.view_guide_quiz_result, new OnViewInflateListener() {
                    @Override
                    public void onViewInflated(View view) {
                        view.findViewById(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissPrizeSequence();
                                skipAllGuides();
                            }
                        });
                        view.findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dismissCurrentGuide();
                                if (callback != null) {
                                    callback.onNext();
                                }
                            }
                        });
                    }
                })
                .dismissListener(new DismissListener() {
                    @Override
                    public void onDismiss(String id) {
                        if (callback != null) {
                            callback.onDismiss();
                        }
                    }

                    @Override
                    public void onSkipped(String id) {
                    }
                })
                .build();
        resultGuide.show();
    }

    /**
     * Events raised by the guides: onNext comes from the next button of the leaderboard and result
     * guides, and onPlayAgain only from the leaderboard guide. onDismiss comes from the dismiss
     * listeners of the choose-answer, leaderboard and result guides.
     */
    public interface Callback2 {
        void onNext();

        void onPlayAgain();

        void onDismiss();
    }
}
