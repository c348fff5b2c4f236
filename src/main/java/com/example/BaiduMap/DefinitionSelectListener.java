/*
 * Reacts to a picker choice by recording which definition was picked and asking the panorama
 * screen to apply it.
 */
package com.example.BaiduMap;

import com.calrolix.ffb.basemapdesn.entity.Definition;
import com.calrolix.ffb.loopview.picker.LoopPicker;
import com.calrolix.ffb.loopview.view.loopview.BaseContent;

class DefinitionSelectListener implements LoopPicker.OnContentSelectedListener {
       final PanoDemoMain owner;

       DefinitionSelectListener(PanoDemoMain panoDemoMain) {
           owner = panoDemoMain;
       }

       @Override
       public void onContentSelected(BaseContent base ,BaseContent base2,BaseContent base3) {
           // The list position is stored first. indexOf gives -1 if the content is not in
           // definitionList, and the cast below requires a Definition.
           owner.definitionIndex = owner.definitionList.indexOf(base);
           owner.applyDefinition((Definition)base);
       }
   }
