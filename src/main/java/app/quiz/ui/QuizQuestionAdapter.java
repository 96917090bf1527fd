/*
 * Pages through quiz questions, each item showing optional text, image and video plus an embedded
 * option list. Binding builds a fresh QuizOptionAdapter per question: select type 1 answers on the
 * first tapped option, while select type 2 allows several options and answers through the next
 * button. Either path clears the static answerLocked flag that both adapters share, stores the
 * chosen option texts on the question with setResult, and calls AnswerListener.onAnswer. The
 * caller must call setAnswerLocked(true) before another answer is accepted, and drives video by
 * position with playVideo and stopVideo through the videoViews map.
 */
package app.quiz.ui;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.cricpanga.cricket.R;
import com.alrara.mydream11.bean.QuizQuestionBean;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;

public class QuizQuestionAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<QuizQuestionBean> questions = new ArrayList<>();
    // true while an answer may still be given
    public static boolean answerLocked;

    /**
     * Answers are stored and reported only while this is set; when it is null, the answer paths
     * below do nothing.
     */
    public AnswerListener answerListener;
    /**
     * Holds the option list of position 0 once that item binds; getActiveOptionsView hands it out.
     */
    public View activeOptionsView;

    /**
     * Maps an adapter position to the VideoView bound there; only positions whose question has a
     * video are kept.
     */
    public SparseArray<VideoView> videoViews = new SparseArray<>();

    public QuizQuestionAdapter(Context context, List<QuizQuestionBean> questionList){
        this.context = context;
        if(questionList != null){
            questions.addAll(questionList);
        }
    }

    /**
     * Starts the video only if a VideoView is mapped to that position and is not already playing;
     * a position with no mapping does nothing.
     */
    public void playVideo(int position){
        try{
            VideoView videoView = videoViews.get(position);
            if(videoView != null && !videoView.isPlaying()){
                videoView.start();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void stopVideo(int position){
        try{
            VideoView videoView = videoViews.get(position);
            // The mapping is dropped before playback stops, so a later playVideo on this position
            // does nothing until the item binds again.
            videoViews.remove(position);
            if(videoView != null){
                videoView.stopPlayback();
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        try{
            final QuestionViewHolder viewHolder = (QuestionViewHolder)holder;
            final QuizQuestionBean question = questions.get(position);
            // Visibility is set in both branches because a recycled holder may still carry the
            // previous question's visibility.
            if(!TextUtils.isEmpty(question.getQuestion())){
                viewHolder.questionText.setVisibility(View.VISIBLE);
                viewHolder.questionText.setText(question.getQuestion());
            }else{
                viewHolder.questionText.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(question.getLocalImg())){
                viewHolder.questionImage.setVisibility(View.VISIBLE);
                ImageLoader.loadWithCallback(context, question.getLocalImg(), viewHolder.questionImage);
            }else{
                viewHolder.questionImage.setVisibility(View.GONE);
            }
            // A recycled holder brings its VideoView from another position, so its old key is
            // removed before the new one is stored, keeping one position per VideoView. For
            // example, a holder moved from position 0 to 3 drops key 0, so playVideo(0) no longer
            // starts the video now shown for position 3.
            int oldVideoIndex = videoViews.indexOfValue(viewHolder.questionVideo);
            if(oldVideoIndex >= 0){
                videoViews.removeAt(oldVideoIndex);
            }
            if(!TextUtils.isEmpty(question.getLocalVideo())){
                videoViews.put(position, viewHolder.questionVideo);
                viewHolder.questionVideo.setVisibility(View.VISIBLE);
                viewHolder.questionVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        Log.e("quiz", "onPrepared :" + position);
                    }
                });
                // Setting the path only prepares the video; playback begins only when playVideo is
                // called.
                viewHolder.questionVideo.setVideoPath(question.getLocalVideo());
            }else{
                videoViews.remove(position);
                viewHolder.questionVideo.setVisibility(View.GONE);
            }
            if(question.getOptions() != null){
                // A new option adapter on every bind means selections start all false each time
                // the item rebinds; select type 2 turns on multi-select.
                viewHolder.optionAdapter = new QuizOptionAdapter(context, question.getOptions(), question.getSelectType() == 2);
                viewHolder.optionList.setAdapter(viewHolder.optionAdapter);

                // Position 0 sets activeOptionsView, positions above 1 clear it, and position 1
                // leaves it alone. For example, binding 0 and then 1 keeps the first list, while
                // binding 2 drops it.
                if(position == 0){
                    activeOptionsView = viewHolder.optionList;
                }else if(position > 1){
                    activeOptionsView = null;
                }

                if(question.getSelectType() == 1){
                    viewHolder.optionAdapter.setSelectListener(new QuizOptionAdapter.OptionSelectListener() {
                        @Override
                        public void onOptionSelected(int index) {
                            // Clearing answerLocked first makes this run once per question,
                            // because the option adapter ignores further taps and the next button
                            // also checks the flag.
                            if(answerLocked && answerListener != null){
                                answerLocked = false;
                                List<String> optionsAnswer = new ArrayList<>();
                                // The result is the tapped option's text, wrapped in a one-item
                                // list.
                                optionsAnswer.add(question.getOptions().get(index));
                                questions.get(position).setResult(optionsAnswer);
                                answerListener.onAnswer(position, index);
                            }
                        }
                    });
                }
            }

            // Only multi-select questions show the next button; single-choice questions answer as
            // soon as an option is tapped.
            viewHolder.nextButton.setVisibility(question.getSelectType() == 2 ? View.VISIBLE : View.GONE);
            viewHolder.nextButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(answerLocked && answerListener != null){
                        answerLocked = false;
                        // Collects, in option order, the text of every option whose state is true;
                        // for options A, B and C with A and C selected, it stores [A, C].
                        if(viewHolder.optionAdapter != null && question.getOptions() != null){
                            List<String> optionAnswer = new ArrayList<>();
                            for(int i = 0; i < question.getOptions().size(); i++){
                                if(viewHolder.optionAdapter.getSelectedStates().get(i)){
                                    optionAnswer.add(question.getOptions().get(i));
                                }
                            }
                            questions.get(position).setResult(optionAnswer);
                        }

                        // -1 as the option index marks a multi-select answer, and onAnswer fires
                        // even when no result was stored.
                        answerListener.onAnswer(position, -1);
                    }
                }
            });
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_quiz_question, parent, false);
        return new QuestionViewHolder(view);
    }

    public View getActiveOptionsView(){
        return activeOptionsView;
    }

    /**
     * Must be set to true before each question can be answered, since every answer path sets it to
     * false; because the flag is static, this affects all instances.
     */
    public void setAnswerLocked(boolean locked){
        answerLocked = locked;
    }

    /**
     * A null list is ignored, and videoViews is not cleared here; its entries are replaced only as
     * items rebind.
     */
    public void setQuestions(List<QuizQuestionBean> questionList){
        if(questionList != null){
            questions.clear();
            questions.addAll(questionList);
            notifyDataSetChanged();
        }
    }

    public void setAnswerListener(AnswerListener listener){
        answerListener = listener;
    }

    public class QuestionViewHolder extends RecyclerView.ViewHolder{
        public TextView questionText;
        public ImageView questionImage;
        public VideoView questionVideo;
        public RecyclerView optionList;
        public TextView nextButton;

        public QuizOptionAdapter optionAdapter;

        public QuestionViewHolder(@NonNull View itemView) {
            super(itemView);
            questionText = itemView.findViewById(R.id.tv_question);
            questionImage = itemView.findViewById(R.id.iv_question);
            questionVideo = itemView.findViewById(R.id.vv_question);
            nextButton = itemView.findViewById(R.id.tv_next);

            optionList = itemView.findViewById(R.id.rv_options);
            // The holder is an inner class so it can reach the adapter's context for the layout
            // manager. Change animations are switched off so that the notifyDataSetChanged after
            // each option tap redraws the list without a change animation.
            optionList.setLayoutManager(new LinearLayoutManager(context));
            ((SimpleItemAnimator)optionList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
    }

    public interface AnswerListener{
        void onAnswer(int questionIndex, int selectedOptionIndex);
    }
}
