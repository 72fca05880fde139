/*
 * Holds a short state code, and each time the code is set it calls the matching CardCommand hook.
 * The codes map as 0 to start, 1 to retry, 2 to error with a null argument and 3 to progress. Any
 * other value, including the initial -1, calls nothing, and a null target suppresses every call.
 */
package com.almeren.cardcommand;

public class StatusDispatcher {

    private CardCommand target;
    private short state = -1;

    /**
     * setState dispatches at once, so the target's hook runs during construction.
     */
    public StatusDispatcher(CardCommand target, short state) {
        this.target = target;
        this.setState(state);
    }

    private final void dispatch(){

        try{
            if(target == null)
                return;

            switch(state){
                case 0:
                    target.onStart();
                    break;
                case 1:
                    target.onRetry();
                    break;
                case 2:
                    target.onError(null);
                    break;
                case 3:
                    target.onProgress();
                    break;
            }
        }catch(DispatchException ex){}
    }

    public short getState(){
        return state;
    }

    public void setState(short state){
        try{
            this.state = state;
            dispatch();
        }catch(DispatchException ex){}
    }
}
