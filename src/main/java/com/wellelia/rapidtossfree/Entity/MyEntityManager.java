/*
 * Sorts game objects by type into ball, layer, environment and foreground lists, and draws them in
 * a fixed back-to-front order around a single front bin. Each frame draws the level, black screen,
 * fire glow and game screen first, then environment entities, then balls and layers flagged as
 * behind the bin, then the front bin, then the remaining balls and layers, and finally the
 * foreground list. Update runs the game screen and the single entities before walking the lists,
 * and recycle clears both the lists and the single references.
 */
package com.wellelia.rapidtossfree.Entity;

import com.wellelia.pixelengine.BaseObject;
import com.wellelia.pixelengine.DrawableObject;
import com.wellelia.pixelengine.Entity.Entity;
import com.wellelia.pixelengine.Entity.EntityManagerSimple;
import com.wellelia.pixelengine.Entity.EnvironmentalEntity;
import com.wellelia.pixelengine.Utility.BaseObjectLinkedList;
import com.wellelia.pixelengine.Utility.LinkedListNode;
import com.wellelia.rapidtossfree.Global;
import com.wellelia.rapidtossfree.Level.LevelSettings;

public class MyEntityManager extends EntityManagerSimple {
    /**
     * Single entities kept outside the lists and drawn or updated directly by the manager.
     */
    public DrawableObject blackScreen;
    public EntityFake3D fireGlow;
    public EntityBall availableBall;
    public EntityFake3D frontBin;
    
    public BaseObjectLinkedList ballList;
    public BaseObjectLinkedList layerList;
    public BaseObjectLinkedList foregroundList;

    public MyEntityManager() {
        super();
        // The default constructor sizes each list for 100 entries; the other constructor passes
        // its capacity to the base manager and to all three lists.
        ballList = new BaseObjectLinkedList(100);
        layerList = new BaseObjectLinkedList(100);
        foregroundList = new BaseObjectLinkedList(100);
    }
    
    public MyEntityManager(int capacity) {
        super(capacity);
        ballList = new BaseObjectLinkedList(capacity);
        layerList = new BaseObjectLinkedList(capacity);
        foregroundList = new BaseObjectLinkedList(capacity);
    }
    
    /**
     * The front bin is drawn between the behind-the-bin and in-front passes, which is what puts
     * flagged balls and layers visually behind it.
     */
    public void setFrontBin(EntityFake3D front){
        frontBin = front;
    }
    
    @Override
    public void scheduleForDraw(){
        if (LevelSettings.level != null){
            LevelSettings.level.scheduleForDraw();
        }
        
        if (blackScreen != null){
            blackScreen.scheduleForDraw();
        }
        
        if (fireGlow != null){
            fireGlow.scheduleForDraw();
        }
        
        if (Global.gameScreen != null){
            Global.gameScreen.scheduleForDraw();
        }
        
        LinkedListNode walker = environmentList.getRoot();
        while (walker != null)
        {
            DrawableObject entity = (DrawableObject) walker.object;
            // Each loop reads the next node before calling the entity, so the walk carries on from
            // the saved node whatever the call does to the current one.
            walker = walker.Next;
            if (entity != null)
            {
                entity.scheduleForDraw();
            }
        }
        
        // Balls and layers are each walked twice, for isBehindBin true before the front bin and
        // for false after it, so each entity is drawn in only one of the two passes.
        walker = ballList.getRoot();
        while (walker != null)
        {
            EntityBall entity = (EntityBall)walker.object;
            walker = walker.Next;
            if (entity != null && entity.isBehindBin)
            {
                entity.scheduleForDraw();
            }
        }
        
        walker = layerList.getRoot();
        while (walker != null)
        {
            EntityLayer entity = (EntityLayer)walker.object;
            walker = walker.Next;
            if (entity != null && entity.isBehindBin)
            {
                entity.scheduleForDraw();
            }
        }
        
        if (frontBin != null){
            frontBin.scheduleForDraw();
        }
        
        walker = ballList.getRoot();
        while (walker != null)
        {
            EntityBall entity = (EntityBall)walker.object;
            walker = walker.Next;
            if (entity != null && !entity.isBehindBin)
            {
                entity.scheduleForDraw();
            }
        }
        
        walker = layerList.getRoot();
        while (walker != null)
        {
            EntityLayer entity = (EntityLayer)walker.object;
            walker = walker.Next;
            if (entity != null && !entity.isBehindBin)
            {
                entity.scheduleForDraw();
            }
        }

        walker = foregroundList.getRoot();
        while (walker != null)
        {
            Entity entity = (Entity)walker.object;
            walker = walker.Next;
            entity.scheduleForDraw();
        }
    }
    
    @Override
    public void update() {
        if (Global.gameScreen != null){
            Global.gameScreen.update();
        }
        
        if (blackScreen != null){
            blackScreen.update();
        }
        
        if (fireGlow != null){
            fireGlow.update();
        }
        
        if (frontBin != null){
            frontBin.update();
        }
        
        // Environment entities are cast to EntityFake3D here; add only places EntityFake3D objects
        // in this list, which the cast relies on.
        LinkedListNode walker = environmentList.getRoot();
        while (walker != null){
            EntityFake3D entity = (EntityFake3D) walker.object;
            walker = walker.Next;
            entity.update();
        }
        
        walker = ballList.getRoot();
        while (walker != null)
        {
            Entity entity = (Entity)walker.object;
            walker = walker.Next;
            entity.update();
            
        }
        
        walker = layerList.getRoot();
        while (walker != null)
        {
            Entity entity = (Entity)walker.object;
            walker = walker.Next;
            entity.update();
        }
        
        walker = foregroundList.getRoot();
        while (walker != null)
        {
            Entity entity = (Entity)walker.object;
            walker = walker.Next;
            entity.update();
        }
    }
    
    @Override
    public synchronized void add(BaseObject object) {
        object.mManager = this;
        // EntityBall extends EntityLayer, which extends EntityFake3D, so the checks run from most
        // to least specific; reordering them would file balls as layers or layers as environment.
        // An object that matches none of the types gets this manager set but is placed in no list.
        if (object instanceof EntityBall)
        {
            ballList.add(object);
        }
        else if (object instanceof EntityLayer)
        {
            // Layers are pushed, while every other type is added.
            layerList.push(object);
        }
        else if (object instanceof EntityFake3D)
        {
            environmentList.add(object);
        }
        else if (object instanceof EnvironmentalEntity)
        {
            foregroundList.add(object);
        }
    }
    
    @Override
    public synchronized void remove(BaseObject object) {
        // Mirrors add: the same type order picks the list to remove from, and the manager link is
        // cleared even when the object matches no type.
        object.mManager = null;
        if (object instanceof EntityBall)
        {
            ballList.remove(object);
        }
        else if (object instanceof EntityLayer)
        {
            layerList.remove(object);
        }
        else if (object instanceof EntityFake3D)
        {
            environmentList.remove(object);
        }
        else if (object instanceof EnvironmentalEntity)
        {
            foregroundList.remove(object);
        }
    }
    
    @Override
    public void recycle() {
        super.recycle();
        ballList.recycle();
        layerList.recycle();
        foregroundList.recycle();
        
        // The available ball and the front bin are recycled and cleared, while the black screen
        // and fire glow references are only dropped.
        if (availableBall != null)
        {
            availableBall.recycle();
            availableBall = null;
        }
        
        if (frontBin != null)
        {
            frontBin.recycle();
            frontBin = null;
        }
        
        if (blackScreen != null){
            blackScreen = null;
        }
        
        if (fireGlow != null){
            fireGlow = null;
        }
    }
}
