/*
 * Hooks a javac annotation processor onto the LogModel annotation and declares source level 7 as
 * supported. In each round, process inspects nothing and generates nothing, so compiling with this
 * processor adds no files.
 */
package com.huawei.skytone.scaffold.annotation.log.processor;

import java.util.Set;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.annotation.processing.SupportedSourceVersion;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.TypeElement;

/**
 * LogModelProcessor
 */
@SupportedAnnotationTypes("com.huawei.skytone.scaffold.annotation.log.LogModel")
@SupportedSourceVersion(SourceVersion.RELEASE_7)
public class LogModelProcessor extends AbstractProcessor {

    // 不生成代码，注解不被占用
    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        return false;
    }
}
